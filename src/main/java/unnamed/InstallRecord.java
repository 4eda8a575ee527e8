package unnamed;

/**
 * 等待安装的应用记录（以 JSON 保存）
 */
public class InstallRecord {
    private String packageName;
    private boolean apk;
    private String jsonString;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isApk() {
        return apk;
    }

    public void setApk(boolean apk) {
        this.apk = apk;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
