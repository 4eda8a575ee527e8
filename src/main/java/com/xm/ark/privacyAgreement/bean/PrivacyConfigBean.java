package com.xm.ark.privacyAgreement.bean;

/**
 * One entry of the privacy text config (fastjson): the category it is for, the category named in the text,
 * and the text.
 */
public class PrivacyConfigBean {

    public String categoryIn;
    public String categoryOut;
    public String content;
}
