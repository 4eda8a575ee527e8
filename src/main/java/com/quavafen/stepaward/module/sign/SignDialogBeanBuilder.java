/*
 * Turns a sign-in reward response into the JSON string the sign-in dialog reads. It fills a
 * SignInDialogBean from the reward data and the caller's source title, and overrides reward fields
 * when the step sign-in info is the new version. The bean is serialised with fastjson, nested as a
 * string inside an org.json object, and wrapped with two more fields. A JSONException while
 * building yields null instead of a string.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.StepSignInResData;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 签到弹框results 组装
 */
class SignDialogBeanBuilder {

    /**
     * @param signDialogRewardResData 签到返回实体
     * @param windowNameTitle         签到来源
     */
    protected static String buildSignDialogJson(SignDialogRewardResData signDialogRewardResData, String windowNameTitle) {
        String resultJson = null;
        try {
            // The sign count read here decides below whether the day-7 red packet branch applies.
            int signDay = signDialogRewardResData.getSignCount();

            SignInDialogBean bean = new SignInDialogBean();
            // The double flag controls both whether the double option is shown and which coin
            // source label is set a few lines down.
            bean.setShowDouble(signDialogRewardResData.isDoubleQualification());
            bean.setSignDay(signDay);
            bean.setFromTitle(windowNameTitle + StringDecoder.decode(""));
            bean.setRewardUnit(StringDecoder.decode(""));
            bean.setWindowName(StringDecoder.decode(""));
            bean.setReward(signDialogRewardResData.getSignInAwardCoin());
            bean.setCoinFrom(signDialogRewardResData.isDoubleQualification() ? StringDecoder.decode("") : StringDecoder.decode(""));
            StepSignInResData stepSignInResData = signDialogRewardResData.getStepSignInInfo();
            // Only non-null, new-version step info adds the cash amount and a red packet URL;
            // otherwise the bean keeps the coin reward set above.
            if (stepSignInResData != null && (stepSignInResData.isNewVer())) {
                bean.setRmb(String.valueOf(stepSignInResData.getAwardAmount()));
                // On day 7 the reward switches from coins to the step award amount, uses the open
                // red packet URL and replaces the unit; for example signDay 3 keeps the coin
                // reward and gets the closed URL.
                if (signDay == 7) {
                    bean.setReward(stepSignInResData.getAwardAmount());
                    bean.setRedPackUrl(stepSignInResData.getOpenRedPackUrl());
                    bean.setRewardUnit(StringDecoder.decode(""));
                } else {
                    bean.setRedPackUrl(stepSignInResData.getCloseRedPackUrl());
                }
            }
            JSONObject ck = new JSONObject();
            // The bean is stored as a JSON string rather than a nested object, so whoever reads it
            // must parse it a second time.
            ck.put(StringDecoder.decode(""), JSON.toJSON(bean).toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), ck);
            jsonObject.put(StringDecoder.decode(""), 2);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            resultJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("")){
              if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
              }
            }
            // Returning null rather than partially built JSON means callers must handle a null
            // result.
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultJson;
    }
}
