/*
 * Collects the numeric and string constants used across the util package; because it extends
 * StatusCodes, that class's members can be reached through Constants as well. Values are plain
 * literals grouped only by their name prefixes, and several names share one value, so code that
 * compares against them sees only the number.
 */
package com.cyvitec.util;

import com.cyvitec.common.StatusCodes;

public class Constants extends StatusCodes {
	
	/**
	 * These match the type numbers FileUtils.getFileTypeCode returns for rar/zip (11) and xml (10);
	 * keep them in step.
	 */
	public static final int FILE_TYPE_ZIP = 11;
	public static final int FILE_TYPE_XML = 10;
    
    /**
     * The STATE values are not contiguous: idle 0, running 1, paused 2, interrupted 5, so code
     * that stores them must not assume a range of 0 to 3.
     */
    public static final int STATE_PAUSED = 2;
	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_INTERRUPTED = 5;

	public static final int ACTION_NONE = 0;
	public static final int ACTION_OPEN = 1;
	public static final int ACTION_SHARE = 2;

	public static final int LAYOUT_LIST = 0;
	public static final int LAYOUT_GRID = 1;
	public static final int LAYOUT_PAGER = 2;
    public static final int LAYOUT_DETAIL = 3;
	
	public static final int SORT_NAME = 0;
	public static final int SORT_DATE = 1;
	public static final int SORT_SIZE = 2;
	public static final int ORDER_NONE = 0;
	public static final int ORDER_ASC = 1;
	/**
	 * ORDER_DESC is 3, not 2, so a check for descending order must compare with this constant
	 * rather than infer the value from the others.
	 */
	public static final int ORDER_DESC = 3;
    
    
	public static final int BUFFER_SIZE_BYTES = 512;
	public final static int MAX_RETRY_COUNT = 20;
	
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	
	/**
	 * 0x65 is 101 in decimal, the same value as CODE_1012.
	 */
	public final static int REQUEST_CODE_PICK = 0x65;
	
	public final static int TIMEOUT_SECONDS = 15;
	
	public static final String TRANSFER_APP_ID = "YOUR_APP_ID";
	
	public static final int ERROR_CODE_NOT_FOUND = -10000;
	
	/**
	 * 24*60*60 evaluates to 86400 seconds.
	 */
	public static final int SECONDS_PER_DAY = 24*60*60;
	
	public static final int MAX_ITEMS = 6;
	
	public static final int PAGE_SIZE = 20;
	
	public static final int RESULT_OK_CODE = 0;

	public static final int CODE_1002 = 100;

	public static final int CODE_1012 = 101;

	public static final int CODE_9 = 9;
	
	/**
	 * 2 * 1024 * 1024 is 2,097,152 bytes, that is 2 MiB.
	 */
	public static final int MAX_FILE_BYTES = 2 * 1024 * 1024;

	public static final float ROTATE_ANGLE = 90;
	
	public static final float TEMPERATURE_THRESHOLD = 37.5f;

	public static final int FRAME_INTERVAL = 30;

	public static final float ASPECT_RATIO = 1.78888889f;

    /**
     * 3 * 1000 milliseconds is three seconds.
     */
    public static final int DELAY_MILLIS = 3 * 1000;

	public static final int IMAGE_WIDTH_PX = 608;

	public static final int IMAGE_HEIGHT_PX = 196;
	
	public static final int ITEMS_LIMIT = 50;
	public static final int PREVIEW_COUNT = 20;

    
	public static final int FLAG_OFF = 0;
	public static final int FLAG_ON = 1;
    public static final int OPTION_A = 0;
    public static final int OPTION_B = 1;
    public static final int CHOICE_A = 0;
    public static final int CHOICE_B = 1;
    public static final int CHOICE_C = 2;

    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_HIGH = 1;

	public static final int NO_VALUE = -1;
	public static final int STEP_ONE = 1;

	public static final int STEP_TWO = 2;

	public static final int STEP_THREE = 3;

	public static final int STEP_NONE = 0;
    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;
    public static final int CODE_50 = 50;
    public static final int CODE_99 = 99;


    public static final int CODE_5 = 5;


    /**
     * Same value as CODE_99, so once a value is stored the two cannot be told apart.
     */
    public static final int CODE_99_ALT = 99;
}
