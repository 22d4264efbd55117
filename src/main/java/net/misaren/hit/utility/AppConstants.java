package net.misaren.hit.utility;

/**
 * Keys and codes shared by the whole app. Names that stand for one value hold the same value, so
 * what one class writes under a name another reads under its synonym. Keys that other classes
 * write as literals hold that literal.
 */
public class AppConstants {

    // HTTP status that the loaders hand to VarargsCallback.onError: the request was refused
    // (bad or unknown data).
    public static final int DATA_ERROR = 400;
    public static final int DATA_ERROR_CODE = DATA_ERROR;
    public static final int ERROR_DATA = DATA_ERROR;
    public static final int ERROR_CODE_DATA = DATA_ERROR;
    public static final int STATUS_DATA_ERROR = DATA_ERROR;
    public static final int DATA_ERROR_LEVEL = DATA_ERROR;
    public static final int dataErrorCode = DATA_ERROR;
    public static final int CLIENT_ERROR_CODE = DATA_ERROR;
    public static final int ERROR_CODE_CLIENT = DATA_ERROR;
    public static final int QUERY_ERROR = DATA_ERROR;
    public static final int REQUEST_FAILED = DATA_ERROR;
    public static final int ERROR_NOT_HEALTHCARE_PROVIDER = DATA_ERROR;
    public static final int FIRST_IGNORED_ERROR_CODE = DATA_ERROR;

    // HTTP status: the server failed.
    public static final int SERVER_ERROR = 500;
    public static final int SERVER_ERROR_CODE = SERVER_ERROR;
    public static final int ERROR_SERVER = SERVER_ERROR;
    public static final int ERROR_CODE_SERVER = SERVER_ERROR;
    public static final int STATUS_SERVER_ERROR = SERVER_ERROR;
    public static final int SERVER_ERROR_LEVEL = SERVER_ERROR;
    public static final int serverErrorCode = SERVER_ERROR;
    public static final int RESPONSE_SERVER_ERROR_CODE = SERVER_ERROR;
    public static final int SECOND_IGNORED_ERROR_CODE = SERVER_ERROR;
    public static final int REPORTED_ERROR_STATUS = SERVER_ERROR;

    // HTTP status: nothing there (an empty page), which the list loaders pass over silently.
    public static final int ERROR_CODE = 404;
    public static final int IGNORED_ERROR_CODE = ERROR_CODE;
    public static final int IGNORED_STATUS_CODE = ERROR_CODE;
    public static final int IGNORED_RESPONSE_CODE = ERROR_CODE;
    public static final int SILENT_ERROR_CODE = ERROR_CODE;
    public static final int SILENT_ERROR_STATUS = ERROR_CODE;

    // HTTP status: the login was refused or has run out.
    public static final int INVALID_CREDENTIALS_CODE = 401;

    // Codes of the message to show for a failed load.
    public static final int DEFAULT_ERROR_MESSAGE = SERVER_ERROR;
    public static final int GENERAL_ERROR_CODE = SERVER_ERROR;
    public static final int GENERIC_ERROR_CODE = SERVER_ERROR;
    public static final int LOAD_ERROR = SERVER_ERROR;
    public static final int ERROR_MESSAGE_ID = SERVER_ERROR;
    public static final int RETRY_CODE = SERVER_ERROR;
    public static final int HANDLED_RESPONSE_CODE = SERVER_ERROR;

    // Mode for AppUtils.toggleKeyboard: hide the keyboard (any other value toggles it).
    public static final String HIDE_KEYBOARD = "HIDE_KEYBOARD";
    public static final String KEYBOARD_HIDE = HIDE_KEYBOARD;
    public static final String hideKeyboard = HIDE_KEYBOARD;
    public static final String HIDE_KEYBOARD_FLAGS = HIDE_KEYBOARD;
    public static final String KEYBOARD_MODE = HIDE_KEYBOARD;
    public static final String KEYBOARD_TAG = HIDE_KEYBOARD;
    public static final String KEYBOARD_ACTION = HIDE_KEYBOARD;
    public static final String REPLY_KEYBOARD_TAG = HIDE_KEYBOARD;

    // Preference keys.
    /** Name of the access-key header the API clients send, and the preference that holds it. */
    public static final String ACCESS_KEY = "AccessKey";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String HIT_FCM_REGISTERED_TOKEN_KEY = "HIT_FCM_REGISTERED_TOKEN";
    // The account types that Registration/GetAccountTypes returns: item 0 is business, item 1
    // individual.
    public static final String BUSINESS_ACCOUNT_TYPE = "BUSINESS_ACCOUNT_TYPE";
    public static final String KEY_FIRST_ACCOUNT_TYPE = BUSINESS_ACCOUNT_TYPE;
    public static final String INDIVIDUAL_ACCOUNT_TYPE = "INDIVIDUAL_ACCOUNT_TYPE";
    public static final String KEY_SECOND_ACCOUNT_TYPE = INDIVIDUAL_ACCOUNT_TYPE;

    // Request fields sent to the server.
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String CODE = "code";
    public static final String FIRST_NAME = "firstName";
    public static final String firstNameKey = FIRST_NAME;
    public static final String LAST_NAME = "lastName";
    public static final String lastNameKey = LAST_NAME;
    public static final String BIRTHDAY = "birthdate";
    public static final String BIRTHDATE = BIRTHDAY;
    public static final String birthdateKey = BIRTHDAY;
    public static final String GENDER = "gender";
    public static final String GENDER_PARAM = GENDER;
    public static final String MOBILE = "mobile";
    public static final String MOBILE_NUMBER = MOBILE;
    public static final String TOUCH_POINT_NAME = "inTouchPointName";
    public static final String TOUCH_NAME = TOUCH_POINT_NAME;
    public static final String CONTACT_INFO_ID = "contactInfoId";
    public static final String CITY_ID = "cityId";
    public static final String CITY_ID_PARAM = CITY_ID;
    public static final String COUNTRY_ID = "countryId";
    public static final String SPECIFICATION_ID_PARAM = "specificationId";
    public static final String SUB_SPECIFICATION_ID_PARAM = "subSpecificationId";
    // The loaders read the search text as "searchString".
    public static final String SEARCH_KEY = "searchString";
    public static final String KEYWORD = SEARCH_KEY;
    public static final String FILTER_KEY = SEARCH_KEY;

    // Bundle and intent keys.
    public static final String USER_ID = "USER_ID";
    public static final String PROFILE_ID = "PROFILE_ID";
    public static final String ID_KEY = "ID";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String HEALTHCARE_PROVIDER_ID = "healthcareProviderId";
    // The name shown in the title of a profile section.
    public static final String NAME = "NAME";
    public static final String PROFILE_NAME = NAME;
    public static final String PROVIDER_NAME = NAME;
    public static final String HEALTHCARE_PROVIDER_NAME = NAME;
    public static final String KEY_NAME = NAME;
    public static final String USER_NAME = NAME;
    public static final String USERNAME = NAME;
    public static final String FULL_NAME = NAME;
    public static final String GENDER_ARG = "GENDER";
    public static final String VIEW_COUNT = "VIEW_COUNT";
    public static final String ANSWERS_COUNT = "ANSWERS_COUNT";
    public static final String SHARES_COUNT = "SHARES_COUNT";
    public static final String BUSINESS_SPECIFICATION_TAG = "BUSINESS_SPECIFICATION";
    public static final String BUSINESS_SPECIFICATION_TYPE = BUSINESS_SPECIFICATION_TAG;
    public static final String INDIVIDUAL_SPECIFICATION_TAG = "INDIVIDUAL_SPECIFICATION";
    public static final String INDIVIDUAL_SPECIFICATION_TYPE = INDIVIDUAL_SPECIFICATION_TAG;

    // Fragment tags and back-stack names.
    public static final String PENDING_LIST_TAG = "PENDING_LIST";
    public static final String BACK_STACK_NAME = "PENDING_LIST";

    // Map position used before the user has set one.
    public static final Double DEFAULT_LATITUDE = 33.5138;
    public static final Double DEFAULT_LONGITUDE = 36.2765;
    public static final double defaultLatitude = DEFAULT_LATITUDE;
    public static final double defaultLongitude = DEFAULT_LONGITUDE;

    // Links that are shared or copied; the app opens the first three itself (deep links).
    public static final String PROFILE_SHARE_URL = "http://portal.example/Profile/Index/";
    public static final String PROFILE_BASE_URL = PROFILE_SHARE_URL;
    public static final String BLOG_SHARE_URL = "http://portal.example/communication/blog/index/";
    public static final String BLOG_URL_PREFIX = BLOG_SHARE_URL;
    public static final String QUESTION_SHARE_PREFIX = "http://portal.example/Consult-askQuestion/Questions/Question?questionId=";
    public static final String QUESTION_URL = QUESTION_SHARE_PREFIX;
    public static final String RESEARCH_SHARE_URL = "http://portal.example/Research/Index/";
    // The research menu's Share sends this text followed by the research's title (not a link).
    public static final String RESEARCH_SHARE_PREFIX = "Research: ";
    public static final String YOUTUBE_URL = "https://www.youtube.com/watch?v=";

}
