/*
 * Category names used as keys for privacy-policy text. Each one is a String constant produced by
 * StringDecoder.decode when the interface is first initialised. As interface fields they are
 * implicitly public static final, so code can pass one, e.g. PrivacyCategory.STEP, to
 * PrivacyTextCacher.cachePrivacyText. That method matches the value against categoryIn in the
 * asset config with String.equals.
 */
package com.xm.ark.privacyAgreement.bean;

import com.obraren.step_obraren.StringDecoder;

/**
 * Description: 隐私政策分类名字（常量类）
 */
public interface PrivacyCategory {
    /** 计步 */
    String STEP = StringDecoder.decode("");
    /** 成语 */
    String IDIOM = StringDecoder.decode("");
    /**
     * Constants without a descriptive comment work the same way: only the decoded text matters for
     * lookups. If two constants decode to the same text, they select the same config entry.
     */
    String ANSWER = StringDecoder.decode("");
    String SPELLING = StringDecoder.decode("");
    String CHARACTER = StringDecoder.decode("");
    String WORD = StringDecoder.decode("");
    String EC = StringDecoder.decode("");
    String SYNTHETIC = StringDecoder.decode("");
    /** 连连看*/
    String LINK = StringDecoder.decode("");
    /** 消消乐*/
    String CLEAN_GAME = StringDecoder.decode("");
    /** 模拟*/
    String SIMULATION = StringDecoder.decode("");
    /** 经营*/
    String BUSINESS = StringDecoder.decode("");
    /** 塔防 */
    String TOWER_DEFENSE = StringDecoder.decode("");
    /**
     * Declaration order carries no meaning, because no code iterates these fields; each one is
     * used only by its own value.
     */
    String SONG = StringDecoder.decode("");
    String XIUXIAN = StringDecoder.decode("");
    String XILIANG_GAME = StringDecoder.decode("");
    String LUCKY_MONEY = StringDecoder.decode("");
    String ROLE_PLAY = StringDecoder.decode("");
    String GAME_BOX = StringDecoder.decode("");
    /** 清理 */
    String CLEAN = StringDecoder.decode("");
    /** 来电秀*/
    String CALLSHOW = StringDecoder.decode("");
    /** 来电闪*/
    String LAIDIANSHAN = StringDecoder.decode("");
    String WIFI = StringDecoder.decode("");
    /** 充电 */
    String CHARGE = StringDecoder.decode("");
    String BATTERY = StringDecoder.decode("");
    /** 浏览器 */
    String BROWSER = StringDecoder.decode("");
    String INPUT = StringDecoder.decode("");
    String WEATHER = StringDecoder.decode("");
    String CALENDAR = StringDecoder.decode("");
    String TRAFFIC = StringDecoder.decode("");
    String BILL = StringDecoder.decode("");
    String RING = StringDecoder.decode("");
    String WALLPAPER = StringDecoder.decode("");
    String INTEGRAL_WALL = StringDecoder.decode("");
    String KOI = StringDecoder.decode("");
    String CAMERA = StringDecoder.decode("");
    String VIDEO_EDITOR = StringDecoder.decode("");
    String CAR = StringDecoder.decode("");
    String SHORT_VIDEO = StringDecoder.decode("");
    /** 地图 */
    String MAP = StringDecoder.decode("");
    String SLOT = StringDecoder.decode("");
    /** 其他 */
    String OTHER = StringDecoder.decode("");
    String GAME_2048 = StringDecoder.decode("");
    String PLINKO = StringDecoder.decode("");
    String TEST = StringDecoder.decode("");
    String PLACE = StringDecoder.decode("");
    String CULTIVATE = StringDecoder.decode("");
    String FIND = StringDecoder.decode("");
    String BIG_WORD = StringDecoder.decode("");
    String MAGNIFIER = StringDecoder.decode("");
    String LIGHT_HEALTHY = StringDecoder.decode("");
    String ROGUELIKE = StringDecoder.decode("");
    String EMULATOR = StringDecoder.decode("");
    String NOVEL = StringDecoder.decode("");
    String FILE_MANAGER = StringDecoder.decode("");
    String VOICE_LIVE = StringDecoder.decode("");
    String ATTENDANCE = StringDecoder.decode("");
    String MENSTRUATION = StringDecoder.decode("");
    String SCAN = StringDecoder.decode("");
    String WIDGET = StringDecoder.decode("");
    String SHORT_DRAMA = StringDecoder.decode("");
}
