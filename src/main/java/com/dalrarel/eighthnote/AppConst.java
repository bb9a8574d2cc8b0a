package com.dalrarel.eighthnote;

public class AppConst {

	/** dinh dang file FORMAT_FRAME */
	public static final String FORMAT_FRAME = ".png";
	/*** Tên folder chính */
	public static final String FOLDER_APP = "/EighthNote/";
	/***
	 * Đường dẫn lưu ảnh
	 */
	public static String PATH_FILE_SAVE_PHOTO = "mnt/sdcard" + FOLDER_APP;

	/*** Tên ảnh chung lưu ảnh */
	public static final String NAME_PHOTO_SAVE = "EighthNote_";
	/***
	 * Đường dẫn lưu ảnh share
	 */
	public static String PATH_FILE_SAVE_SHARE_PHOTO = "mnt/sdcard/Share/";
	/*** Tên ảnh share */
	public static final String NAME_PHOTO_SHARE = "share" + FORMAT_FRAME;
}
