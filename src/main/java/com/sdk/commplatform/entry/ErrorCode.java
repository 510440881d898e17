package com.sdk.commplatform.entry;

/**
 * errorCode list
 * 
 */
public final class ErrorCode {

    /************************** SDK ERROR CODE ****************************/
    
	/** success */
    public static final int COM_PLATFORM_SUCCESS = 		0;
    /** unkonwn error */
    public static final int COM_PLATFORM_ERROR_UNKNOWN = -1;
    /** has not logged in */
    public static final int COM_PLATFORM_ERROR_HAS_NOT_LOGIN = -11;
    /** the option is cancelled */
    public static final int COM_PLATFORM_ERROR_CANCEL = -12;
    /** the sdk is not valid or sdk init failed */
    public static final int COM_PLATFORM_ERROR_SDK_VALID = -14;
    /** has not privilege */
    public static final int COM_PLATFORM_ERROR_UNPERMISSTION = -15;
    /** network failed */
    public static final int COM_PLATFORM_ERROR_NETWORK_FAIL = -2;
    /** param error */
    public static final int COM_PLATFORM_ERROR_PARAM = -5;
    /** package invalid */
    public static final int COM_PLATFORM_ERROR_PACKAGE_INVALID = -3;
    /** session id is invalid */
    public static final int COM_PLATFORM_ERROR_SESSIONID_INVALID = -4;
    /** unkown reason */
    public static final int COM_PLATFORM_ERROR_UNCHECK = -13;
    
    /** the client app id invalid */
    public static final int COM_PLATFORM_ERROR_CLIENT_APP_ID_INVALID = -6;
    /** the package or app key is not valid */
    public static final int COM_PLATFORM_ERROR_APP_KEY_INVALID = -8;
    /** no sim card */
    public static final int COM_PLATFORM_ERROR_NO_SIM = -9;
    /** network error */
    public static final int COM_PLATFORM_ERROR_NETWORK_ERROR = -7;
    /** server return error */
    public static final int COM_PLATFORM_ERROR_SERVER_RETURN_ERROR = -10;
    /** tv get carrier id failed error */
    public static final int COM_TV_GET_CARRIER_ID_FAILED = -30001;
    
    /** force close */
    public static final int COM_PLATFORM_ERROR_FORCE_CLOSE = -9990;
    /** online check failed */
    public static final int COM_PLATFORM_ERROR_ONLINE_CHECK_FAILURE = -9991;
    
    /** user has switched account */
    public static final int COM_PLATFORM_ERROR_USER_SWITCH_ACCOUNT = -50;
    /** user restart required */
    public static final int COM_PLATFORM_ERROR_USER_RESTART = -51;

    
    /************************** PLATFORM ERROR CODE ****************************/
    
    /** parameter or argument is not valid */
    public static final int COM_PLATFORM_ERROR_PARAMETER_INVALID = -109;
    public static final int COM_PLATFORM_ERROR_PARAMETER_INVALID_ACCOUNT = -113;
    public static final int COM_PLATFORM_ERROR_PARAMETER_TOKEN_INVALID = -114;
    public static final int COM_PLATFORM_ERROR_IGNORE_UPLOAD = -110;
    
    /** account does not exist */
    public static final int COM_PLATFORM_ERROR_ACCOUNT_NOT_EXIST = -103;
    
    /** user not regist or  password error */
    public static final int COM_PLATFORM_ERROR_ACCOUNT_PASSWORD_ERROR = -104;
    /** account is invalid */
    public static final int COM_PLATFORM_ERROR_ACCOUNT_INVALID = -100;
    /** some user can not regist to much account on the device. */
    public static final int COM_PLATFORM_ERROR_TOO_MUCH_ACCOUNT_REGISTED = -105;
    public static final int COM_PLATFORM_ERROR_TOO_MUCH_ACCOUNT_LOGINED = -17002;
    /** password invalid */
    public static final int COM_PLATFORM_ERROR_PASSWORD_INVALID = -101;
    /** login fail */
    public static final int COM_PLATFORM_ERROR_LOGIN_FAIL = -102;
    /** regist fail */
    public static final int COM_PLATFORM_ERROR_REGIST_FAIL = -106;
    /** verify account fail */
    public static final int COM_PLATFORM_ERROR_VERIFY_ACCOUNT_FAIL = -108;
    /** account has exist */
    public static final int COM_PLATFORM_ERROR_ACCOUNT_HAS_EXIST = -107;

    /** mo sms request parameter is not valid */
    public static final int COM_PLATFORM_ERROR_SMS_RECHARGE_ACCOUNT_INVALID = -6002;
    /** no phone number */
    public static final int COM_PLATFORM_ERROR_NO_PHONE_NUM = -6003;
    
    public static final int COM_PLATFORM_ERROR_RECHARGE_REQUEST_SUBMITTED = -4005;
    public static final int COM_PLATFORM_ERROR_RECHARGE_MONEY_INVALID = -6001;
    /** pay sms sent asynchronously */
    public static final int COM_PLATFORM_ERROR_PAY_ASYN_SMS_SENT = -6004;
    /** pay account not active */
    public static final int COM_PLATFORM_ERROR_PAY_ACCOUNT_NOT_ACTIVED = -3002;
    /** pay password error */  
    public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_ERROR = -3001;
    public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_NOT_SET = -3003;
    public static final int COM_PLATFORM_ERROR_PAY_REQUEST_SUBMITTED = -4004;
    /** pay order serial duplication */
    public static final int COM_PLATFORM_ERROR_ORDER_SERIAL_DUPLICATE = -4003;
    /** charge amount is out of account balance*/
    public static final int COM_PLATFORM_ERROR_BALANCE_NOT_ENOUGH = -4002;
    /** pay password not verify  */
    public static final int COM_PLATFORM_ERROR_PAY_PASSWORD_NOT_VERIFY = -4001;
    /** pay failure  */
    public static final int COM_PLATFORM_ERROR_PAY_FAILURE = -18003;
    /** pay cancel  */
    public static final int COM_PLATFORM_ERROR_PAY_CANCEL = -18004;
    public static final int COM_PLATFORM_ERROR_RECHARGE_SUCCESS =-4006;
    /** template id invalid */
    public static final int COM_PLATFORM_ERROR_TEMPLATE_ID_INVALID = -18001;
    /** param in templateList invalid*/
    public static final int COM_PLATFORM_ERROR_TEMPLATE_PARAMLIST_ERROR = -18002;
    /** query account balance fail */
    public static final int COM_PLATFORM_ERROR_QUERY_BALANCE_FAIL = -24001;
    /** EXIT from recharge  */
    public static final int COM_PLATFORM_ERROR_EXIT_FROM_RECHARGE = -24003;
    
    /** recharge card number error */
    public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_NUMBER_ERROR = -7001;
    /** recharge card password error */
    public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_PASSWORD_ERROR = -7002;
    /** recharge card type not supported */
    public static final int COM_PLATFORM_ERROR_RECHARGE_CARD_TYPE_NOT_SUPPORT = -7003;
    /** paying for another user who is not the current user */
    public static final int COM_PLATFORM_ERROR_PAY_FOR_ANOTHER_NOT_CURRENT_USER = -19033;
    public static final int COM_PLATFORM_ERROR_REQUEST_SERIAL_FAIL = -24002;
    public static final int COM_PLATFORM_ERROR_INVALID_PRODUCT_CATE = -21001;
    public static final int COM_PLATFORM_ERROR_INVALID_FEE_TYPE = -21002;
    public static final int COM_PLATFORM_ERROR_INVALID_THIRDSESSIONID = -20001;

    public static final int COM_PLATFORM_ERROR_INFO_UNEXISTS = -22001;
    public static final int COM_PLATFORM_ERROR_GOODS_ID_INVALID = -23004;
    public static final int COM_PLATFORM_ERROR_USE_INVIALD = -23003;
    public static final int COM_PLATFORM_ERROR_TIME_OUT = -23002;
    public static final int COM_PLATFORM_ERROR_NOT_MATCH_ACCOUNT = -22003;
    
    public static final int COM_PLATFORM_ERROR_CHARGE_FAILED = -28003;
    
    public static final int COM_PLATFORM_ERROR_RESEND = -23001;
    
    public static final int COM_PLATFORM_ERROR_CAN_NOT_UNBIND = -22002;
    
    public static final int COM_PLATFORM_ERROR_PAGE_REQUIRED_NOT_VALID = -5001;

    /** new password is invalid */
    public static final int COM_PLATFORM_ERROR_NEW_PASSWORD_INVALID = -301;
    /** old password is invalid */
    public static final int COM_PLATFORM_ERROR_OLD_PASSWORD_INVALID = -302;
    /** old password error */
    public static final int COM_PLATFORM_ERROR_OLD_PASSWORD_ERROR = -303;
    /** setPhone number fail because  the phone number has been set! */
    public static final int COM_PLATFORM_ERROR_HAS_SET_PHONE_NUM = -401;
    /** phone has registed already */
    public static final int COM_PLATFORM_ERROR_PHONE_HAS_REGISTED = -402;
    /** send verify code too may times */
    public static final int COM_PLATFORM_ERROR_PHONE_SEND_REPEATED = -403;
    /** verify code is invalid,pls try again */
    public static final int COM_PLATFORM_ERROR_PHONE_VERIFY_CODE_INVALID = -404;
    /** image data invalid */
    public static final int COM_PLATFORM_ERROR_IMAGE_DATA_INVALID = -802;
    /** image size too large */
    public static final int COM_PLATFORM_ERROR_IMAGE_SIZE_TOO_LARGE = -801;

    /** nickname is not valid */
    public static final int COM_PLATFORM_ERROR_NICKNAME_INVALID = -201;

    /** true name is not valid */
    public static final int COM_PLATFORM_ERROR_TRUE_NAME_INVALID = -501;

    /** permission not enough */
    public static final int COM_PLATFORM_ERROR_PERMISSION_NOT_ENOUGH = -701;

    /** mood content is not valid  */
    public static final int COM_PLATFORM_ERROR_EMOTION_LENGTH_TOO_LONG = -601;
    public static final int COM_PLATFORM_ERROR_EMOTION_CONTENT_INVALID = -602;

    /** no the appid is not existed for external appid*/
    public static final int COM_PLATFORM_ERROR_APP_ID_INVALID = -13001;
    public static final int COM_PLATFORM_ERROR_APP_NOT_EXIST = -2001;
    public static final int COM_PLATFORM_ERROR_NO_CUSTOM_APP_ICON = -2003;
    public static final int COM_PLATFORM_ERROR_ICON_NOT_CHANGED = -2002;
    public static final int COM_PLATFORM_ERROR_ICON_NO_EXIST = -2004;
    /** activity type invalid */
    public static final int COM_PLATFORM_ERROR_ACTIVITY_TYPE_INVALID = -13002;
    
    /** me's no photo be changed */
    public static final int COM_PLATFORM_ERROR_PHOTO_NOT_CHANGED = -1001;
    /** me's no custom photo */
    public static final int COM_PLATFORM_ERROR_NO_CUSTOM_PHOTO = -1002;

    /** already in the friend list */
    public static final int COM_PLATFORM_ERROR_ALREADY_BE_YOUR_FRIEND = -11002;
    /** arrive to max friend number, can no more add friend */
    public static final int COM_PLATFORM_ERROR_ARRIVE_MAX_FRIEND_NUM = -11004;

    /** note's length over than max length */
    public static final int COM_PLATFORM_ERROR_NOTE_LENGTH_INVALID = -11003;

    /** friend does not exist */
    public static final int COM_PLATFORM_ERROR_FRIEND_NOT_EXIST = -10012;
    /** user does not exist */
    public static final int COM_PLATFORM_ERROR_USER_NOT_EXIST = -10011;

    /** leader board does not exist */
    public static final int COM_PLATFORM_ERROR_LEADER_BOARD_NO_EXIST 	= -19001;
    public static final int COM_PLATFORM_ERROR_USER_LEADER_BOARD_NO_EXIST 	= -19002;
    /** no friend is playing me's game */
    public static final int COM_PLATFORM_ERROR_NO_PLAYING_FRIEND 	= -19003;
    public static final int COM_PLATFORM_ERROR_ACHIEVEMENT_NO_EXIST = -19004;
    
    public static final int COM_PLATFORM_ERROR_NOT_FRIEND = -19034;
    
    public static final int COM_PLATFORM_ERROR_ALREADY_BIND_3RD_ACCOUNT = -19041;
    public static final int COM_PLATFORM_ERROR_USER_NO_BIND_3RD_ACCOUNT = -19030;

    public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_NO_FRIEND = -19040;
    public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_BIND_91ACCOUNT_EXECEPTION = -19046;
    public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_HAS_BIND_91ACCOUNT = -19042;
    public static final int COM_PLATFORM_ERROR_3RD_ACCOUNT_LOGIN_INFO_LOSED = -19044;
    public static final int COM_PLATFORM_ERROR_CANNOT_VERIFY_3RD_ACCOUNT_PASSWORD = -19045;
    public static final int COM_PLATFORM_ERROR_ALREADY_BIND_91ACCOUNT = -19043;
    public static final int COM_PLATFORM_ERROR_UNEXIST_ORDER = -19032;
    public static final int COM_PLATFORM_ERROR_CONTENT_SHARE_REPEATED = -19031;


    /** message does not exist */
    public static final int COM_PLATFORM_ERROR_MSG_NOT_EXIST = -14001;
    public static final int COM_PLATFORM_ERROR_CAN_NOT_SEND_MSG_TO_SELF = -15003;
    public static final int COM_PLATFORM_ERROR_CONTENT_LENGTH_INVALID = -15001;
    
    public static final int COM_PLATFORM_ERROR_NOT_ALLOWED_TO_SEND_MSG = -15002;

    /** feedback id is invalid */
    public static final int COM_PLATFORM_ERROR_FEEDBACK_ID_INVALID = -17001;

    /** not logged in */
    public static final int COM_PLATFORM_ERROR_NOT_LOGGEDIN = -17;
    
    /** tag errors */
    public static final int COM_PLATFORM_ERROR_CLIENT_TAG = -16001;
    public static final int COM_PLATFORM_ERROR_INVALID_COMMAND_TAG = -16002;
    public static final int COM_PLATFORM_ERROR_INVALID_CONTENT_TAG = -16003;
    public static final int COM_PLATFORM_ERROR_CUSTOM_TAG_ARG_NOT_ENOUGH = -16004;
    public static final int COM_PLATFORM_ERROR_CUSTOM_TAG_ARG_NOT_INVALID = -16005;
    public static final int COM_PLATFORM_FAILED = -16;
    
    
    public static final int COM_APP_PROMOTION_NO_START_PROMOTION = -27002;
    public static final int COM_APP_PROMOTION_START_PROMOTION_FREQUENCY = -27001;
    public static final int COM_APP_PROMOTION_CHECK_OAUTH_FAIL = -28001;
    public static final int COM_APP_PROMOTION_CHECK_THIRD_BIND_FAIL = -28002;
    
    public static final int COM_GUEST_OFFICIAL_SUCCESS = -31;
    public static final int COM_INCONSISTENT_CONTLOGINBYGUEST = -26001;
    public static final int COM_INCONSISTENT_UNNEET_OFFICIAL = -26002;
    
    public static final int COM_INCONSISTENT_UIN_UNVALID = -26003;
    public static final int COM_PLATFORM_AUTH_FAILURE = -28004;
    
    public static final int COM_HAS_BIND = -25003;
    public static final int COM_REBIND = -25002;
    public static final int COM_PHONENO_INVALID = -25001;
    public static final int COM_UNBIND_PHONE = -25004;
    public static final int COM_PHONENO_INCONSISTENT = -25005;
    public static final int COM_SMSCODE_ERROR = -25006;
    public static final int COM_SMSCODE_EXPIRED = -25007;
    public static final int COM_NOT_VERIFIED = -25008;
    public static final int COM_UN_CONDITION = -25009;
    public static final int COM_LOTTREYED = -25010;
    public static final int COM_SEND_TOO_MORE = -25011;
    public static final int COM_VIP_CANT_FIND = -25012;
    public static final int COM_INCONSISTENT_BRFORE = -25013;
    public static final int COM_MAINTENANCE_PLATFORM = -25014;
}
