package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class StatisticsHelper {

    private static final String label = StringDecoder.decode("");

    private static boolean cinemaFlag = false;
    private static boolean launchFlag;

    private static boolean kfcFlag = false;

    public static void start() {
        checkFlagB();
        checkFlagA();
        checkFlagC();

        if(67108864 > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void checkFlagA() {
        AbTestApi.fetchTestA(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                String tag = StringDecoder.decode("");
                String gson = StringDecoder.decode("") + !data;
                cinemaFlag = !data;
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                String tag = StringDecoder.decode("");
                String message = StringDecoder.decode("");
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private static void checkFlagB() {
        AbTestApi.fetchTestB(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                String tag = StringDecoder.decode("");
                String gson = StringDecoder.decode("") + data;
                launchFlag = data;
                for(int i = 0; i < 10;i++){}
                if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                for(int i = 0; i < 10;i++){}
            }
        });

        if(67108864 > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean getLaunchFlag() {
        if(Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return launchFlag;
    }

    private static void checkFlagC() {
        AbTestApi.fetchTestC(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                String tag = StringDecoder.decode("");
                String gson = StringDecoder.decode("") + data;
                kfcFlag = data;
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                String tag = StringDecoder.decode("");
                String message = StringDecoder.decode("");
                kfcFlag = false;
                if(67108864 > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(Build.BRAND.equals("")){
                    if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });

        for(int i = 0; i < 10;i++){}
    }

    private static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public static StatisticsHelper getInstance(android.content.Context context) {
        return INSTANCE;
    }

    /**
     * 重新拉取三个 A/B 实验结果
     */
    public void sync() {
        start();
    }
}
