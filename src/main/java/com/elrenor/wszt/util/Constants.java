/*
 * Holds compile-time constants shared across the app: message names, stored-value and intent keys,
 * train-type, level and status strings, and small integer codes for verify-code purpose, rankings,
 * test answers and feedback kinds. Nothing here runs; other code compares these values, so what
 * must stay stable is each string or number, not the field name. Within a group the values must
 * also stay distinct, or two meanings become indistinguishable.
 */
package com.elrenor.wszt.util;

/**
 * 全局静态变量名
 *
 */
public class Constants {
    // 消息名
    public static final String MSG_GOTO_LOGIN = "gotoLogin";
    /**
     * Message names are matched by their string value, so each must stay different from every
     * other message name here; two equal values would make their messages indistinguishable to
     * whoever receives them.
     */
    public static final String MSG_GOTO_REGISTER = "gotoRegister";
    //点击忘记密码
    public static final String MSG_GOTO_MODIFYPWD = "gotoModifyPwd";
    public static final String MSG_MODIFYPWD_PHONE = "modifyPwdPhone";
    /**
     * Integer codes telling which flow a verification code is requested for: 1 for registration, 2
     * for the forgot-password flow; code that switches on them relies on the two values differing.
     */
    public static final int GET_VERIFYCODE_REGISTER = 1;
    public static final int GET_VERIFYCODE_FORGETPWD = 2;

    //点击跳转试听
    public static final String MSG_GOTO_TRIAL_R = "gotoTrailR";//速思
    /**
     * The three trial messages differ only in their final letter, R, T and S, each tied to the
     * training named in its trailing comment, while MSG_GOTO_TRIAL below has no suffix.
     */
    public static final String MSG_GOTO_TRIAL_T = "gotoTrailT";//相应规则图
    public static final String MSG_GOTO_TRIAL_s = "gotoTrailS";//舒尔特
    public static final String MSG_GOTO_TRIAL = "gotoTrail";
    public static final String MSG_UPDATE_READ_TESTLIST = "updateReadTestList";
    public static final String MSG_UPDATE_TEST_LEVEL = "updateTestLevel";

    //跳转九宫格界面
    public static final String MSG_GOTO_LEARN_2 = "gotoLearn2";
    //跳转飞式训练界面
    public static final String MSG_GOTO_LEARN_3 = "gotoLearn3";
    //跳转速理能力
    public static final String MSG_GOTO_LEARN_4 = "gotoLearn4";
    //跳转认知能力
    public static final String MSG_GOTO_LEARN_5 = "gotoLearn5";
    //跳转形象思维
    public static final String MSG_GOTO_LEARN_6 = "gotoLearn6";
    //跳转位置找寻
    public static final String MSG_GOTO_LEARN_7 = "gotoLearn7";
    //跳转穿越希漠谷
    public static final String MSG_GOTO_LEARN_8 = "gotoLearn8";
    //跳转借助线索
    public static final String MSG_GOTO_LEARN_9 = "gotoLearn9";
    //跳转相应规则图
    public static final String MSG_GOTO_LEARN_10 = "gotoLearn10";
    //跳转舒尔特
    public static final String MSG_GOTO_LEARN_11 = "gotoLearn11";
    //跳转速感测试
    public static final String MSG_GOTO_LEARN_12 = "gotoLearn12";

    //更新头像界面
    public static final String MSG_UPDATE_HEAD = "updateIcon";

    //更新视听状态
    public static final String MSG_UPDATE_READSTATE = "updateReadState";
    //更新测验状态
    public static final String MSG_UPDATE_TESTSTATE = "updateTestState";
    //更新语音识别状态
    public static final String MSG_UPDATE_VOICERECOGNIZE = "voiceRecognize";
    //保存在线课堂时间
    public static final String MSG_UPDATE_LEARN = "updateLearnMessage";
    public static final String MSG_UPDATE_LIVE = "updateLiveMessage";
    //作业界面下一题
    public static final String MSG_NEXT_HOMEWORK_QUESTION = "nextHomeworkQuestion";
    //推送作业消息
    public static final String MSG_PUSH_HOMEWORK = "pushHomework";
    //更新作业界面次数
    public static final String MSG_UPDATE_HOMEWORK_INDEX = "updateHomeworkIndex";


    //榜单分类
    public static final int TOPTYPE_PERSONAL = 1;
    /**
     * Ranking kinds as ints, 1 for personal and 2 for world; the numbers, not the order of
     * declaration, identify each kind.
     */
    public static final int TOPTYPE_WORLD = 2;


    //快速阅读试听
    public static final String QUICKREAD_TEST_LIST = "quickread_test_list";
    public static final String INTENT_QUICKREAD_BOOK = "book";
    public static final String SP_READ_BOOKS = "readBooks";

    // sp
    public static final String SP_USER = "user";
    /**
     * These strings are the stored keys themselves, so changing a value leaves entries saved under
     * the old key unreachable.
     */
    public static final String SP_IS_LOGIN = "isLogin";

    public static final String SP_OPEN_LEVEL = "openLevel";
    public static final String SP_HOMEWORK_DOSTATUS = "homeworkDoStatus";
    //作业界面恢复时保存状态
    public static final String SAVE_STATE_HOMEWORKHISTORY_BEAN = "homeworkHistoryBean";
    //快速阅读试听做题数量
    public static final int QUICKREAD_TEST_MAXCOUNT = 3;
    //当前册数
    public static final String SP_BOOK_VERSION = "bookVersion";

    //测验背景名字（课程测验会生成一张图片）
    public static final String TEST_CHAPTER = "TestChapter";
    //1-3音频眼球黑板章节
    public static final int TEST_CHAPTER_1 = 0;
    /**
     * Each chapter pairs a zero-based int with its decimal string: chapter N has int N-1 and
     * string "N-1", e.g. TEST_CHAPTER_4 is 3 and TEST_CHAPTER_4_STR is "3"; changing one side of a
     * pair without the other breaks code that mixes the two forms.
     */
    public static final String TEST_CHAPTER_1_STR = "0";
    public static final int TEST_CHAPTER_2 = 1;
    public static final String TEST_CHAPTER_2_STR = "1";
    public static final int TEST_CHAPTER_3 = 2;
    public static final String TEST_CHAPTER_3_STR = "2";
    public static final int TEST_CHAPTER_4 = 3;
    public static final String TEST_CHAPTER_4_STR = "3";
    public static final int TEST_CHAPTER_5 = 4;
    public static final String TEST_CHAPTER_5_STR = "4";
    public static final int TEST_CHAPTER_6 = 5;
    public static final String TEST_CHAPTER_6_STR = "5";
    public static final int TEST_CHAPTER_7 = 6;
    public static final String TEST_CHAPTER_7_STR = "6";
    public static final int TEST_CHAPTER_8 = 7;
    public static final String TEST_CHAPTER_8_STR = "7";
    public static final int TEST_CHAPTER_9 = 8;
    public static final String TEST_CHAPTER_9_STR = "8";
    public static final int TEST_CHAPTER_10 = 9;
    /**
     * Ten chapters in all, ints 0 through 9.
     */
    public static final String TEST_CHAPTER_10_STR = "9";
    //题目答案
    public static final int TEST_STATUS_RIGHT = 1;
    /**
     * Answer outcomes run 1 to 4 (right, wrong, pass, overtime); none is 0, so a zero value
     * matches no status.
     */
    public static final int TEST_STATUS_WRONG = 2;
    public static final int TEST_STATUS_PASS = 3;
    public static final int TEST_STATUS_OVERTIME = 4;
    //限时测验过关保存名字
    public static final String TEST_VM_PASS_CHAPTER = "vmPassChapter";
    /**
     * Each timed test kind has its own pass-chapter key, prefixed vm, ft, ve and sg, so the
     * progress of one kind is stored apart from the others.
     */
    public static final String TEST_FT_PASS_CHAPTER = "ftPassChapter";
    public static final String TEST_VE_PASS_CHAPTER = "vePassChapter";
    public static final String TEST_SG_PASS_CHAPTER = "sgPassChapter";


    //个人信息保存key
    public static final String TRAIN_LEVEL = "trainLevel";
    public static final String TRAIN_TYPE = "trainType";
    //飞式训练类型
    public static final String TRAIN_TYPE_FLASHTRAIN = "flashtrain";
    /**
     * Flash-train sub-types mix case: "Chinese" and "English" start with a capital while the rest
     * are lowercase, so exact string comparison must keep that case.
     */
    public static final String TRAIN_TYPE_FLASHTRAIN_NUMBER = "number";
    public static final String TRAIN_TYPE_FLASHTRAIN_ARTICLE = "article";
    public static final String TRAIN_TYPE_FLASHTRAIN_CHINESE = "Chinese";
    public static final String TRAIN_TYPE_FLASHTRAIN_ENGLISH = "English";
    public static final String TRAIN_TYPE_FLASHTRAIN_IMG = "img";

    //视见扩视训练类型
    public static final String TRAIN_TYPE_VIEWEXTEND = "viewextend";
    public static final String TRAIN_TYPE_VIEWEXTEND_TWO = "two";
    /**
     * View-extend sub-types are lowercase and use underscores between words, e.g. "left_right".
     */
    public static final String TRAIN_TYPE_VIEWEXTEND_LEFTRIGHT = "left_right";
    public static final String TRAIN_TYPE_VIEWEXTEND_ARROW = "arrow";
    public static final String TRAIN_TYPE_VIEWEXTEND_RECTANGLE = "rectangle";
    public static final String TRAIN_TYPE_VIEWEXTEND_CIRCLEMOVE = "circlemove";
    public static final String TRAIN_TYPE_VIEWEXTEND_QUICKCOMPUTE = "quickcompute";

    //视见移动训练类型
    public static final String TRAIN_TYPE_VIEWMOVE = "viewmove";
    /**
     * View-move sub-types share the vm_ prefix, the same prefix used by the vmPassChapter key
     * above.
     */
    public static final String TRAIN_TYPE_VIEWMOVE_HZ = "vm_hz";
    public static final String TRAIN_TYPE_VIEWMOVE_VZ = "vm_vz";
    public static final String TRAIN_TYPE_VIEWMOVE_H8 = "vm_h8";
    public static final String TRAIN_TYPE_VIEWMOVE_V8 = "vm_v8";

    //速读训练类型
    public static final String TRAIN_TYPE_QUICKREAD = "quickread";

    //舒尔特训练类型
    public static final String TRAIN_TYPE_SCHULTEGRID = "schutegrid";
    /**
     * Grid sizes are strings with an uppercase X, from "4X4" to "8X8"; the side length is not
     * stored as a number here.
     */
    public static final String TRAIN_TYPE_SCHULTEGRID_4 = "4X4";
    public static final String TRAIN_TYPE_SCHULTEGRID_5 = "5X5";
    public static final String TRAIN_TYPE_SCHULTEGRID_6 = "6X6";
    public static final String TRAIN_TYPE_SCHULTEGRID_7 = "7X7";
    public static final String TRAIN_TYPE_SCHULTEGRID_8 = "8X8";

    //级别
    public static final String LEARN_CLASS_1  = "1";
    /**
     * Class levels and the study statuses below both use the strings "1" upward, so a value alone
     * does not tell which group it belongs to; compare them with equals, not ==.
     */
    public static final String LEARN_CLASS_2 = "2";
    public static final String LEARN_CLASS_3 = "3";
    public static final String LEARN_CLASS_4 = "4";
    public static final String LEARN_CLASS_5 = "5";
    public static final String LEARN_CLASS_6 = "6";
    public static final String LEARN_CLASS_7 = "7";
    public static final String LEARN_CLASS_8 = "8";

    //状态
    public static final String LEARN_STUDY_STATUS_1 = "1";
    public static final String LEARN_STUDY_STATUS_2 = "2";
    public static final String LEARN_STUDY_STATUS_3 = "3";
    public static final String LEARN_STUDY_STATUS_4 = "4";
    public static final String LEARN_STUDY_STATUS_5 = "5";

    //训练难度
    public static final String TRAIN_LEVEL_SIMPLE = "简单";
    /**
     * Difficulty names are Chinese display text, so any stored or compared value must match these
     * exact characters.
     */
    public static final String TRAIN_LEVEL_NORMAL = "一般";
    public static final String TRAIN_LEVEL_DIFFICULT = "困难";
    public static final String TRAIN_LEVEL_MASTER = "大神";
    public static final String TRAIN_LEVEL_NEWBIE = "菜鸟";

    //作业页面
    public static final String INTENT_HOMEWORK_ID = "homeworkId";
    /**
     * Intent extra keys for the homework screen, one for an id and one for a whole bean.
     */
    public static final String INTENT_HOMEWORK_BEAN = "homeworkBean";

    //反馈类型
    public static final int FEEDBACK_TYPE_FROZEN = 1;//卡顿
    /**
     * Feedback kinds are 1 to 3; the trailing comments name the problem each one reports.
     */
    public static final int FEEDBACK_TYPE_FLASHBACK = 2;//闪退
    public static final int FEEDBACK_TYPE_DIE = 3;//死机


}
