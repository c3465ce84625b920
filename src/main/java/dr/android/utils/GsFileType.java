/*
 * Holds file-name extensions as public string constants, with no methods and no mutable state, for
 * comparison against a file's extension. Each value is a bare extension without a leading dot. For
 * several formats a lowercase and an uppercase spelling are separate constants, so a match made
 * with String.equals is case-sensitive.
 */
package dr.android.utils;

public class GsFileType {

	/**
	 * The only constant holding an empty string; it is the one value here that carries no
	 * extension text.
	 */
	public static final String TYPE_DIRECTORY = "";

	public static final String TYPE_TXT = "txt";
	public static final String TYPE_TEXT = "text";

	/**
	 * Pairs like this one cover only the all-lowercase and all-uppercase spellings, so a
	 * mixed-case name such as "Doc" matches neither.
	 */
	public static final String TYPE_DOC_L = "doc";
	public static final String TYPE_DOC_U = "DOC";

	public static final String TYPE_DOCX_L = "docx";
	public static final String TYPE_DOCX_U = "DOCX";

	/**
	 * Spreadsheet extensions exist only in lowercase, so "XLS" matches no constant unless the
	 * caller lowercases it first.
	 */
	public static final String TYPE_XLS = "xls";
	public static final String TYPE_XLSX = "xlsx";

	public static final String TYPE_PPT_L = "ppt";
	public static final String TYPE_PPT_U = "PPT";
	/**
	 * Despite the suffix, this holds the lowercase "pptx", and no uppercase spelling of it exists
	 * here.
	 */
	public static final String TYPE_PPT_X = "pptx";

	public static final String TYPE_CHM_L = "chm";
	public static final String TYPE_CHM_U = "CHM";

	public static final String TYPE_PHP_L = "php";
	public static final String TYPE_PHP_U = "PHP";

	public static final String TYPE_HTML_L = "html";
	public static final String TYPE_HTML_U = "HTML";

	public static final String TYPE_PFV = "pfv";

	public static final String TYPE_PX = "px";

	public static final String TYPE_APK_L = "apk";
	public static final String TYPE_APK_U = "APK";

	/**
	 * The block from here through ape is mostly audio, but mp4, m4v and thumb sit in it as well.
	 */
	public static final String TYPE_MP3 = "mp3";
	public static final String TYPE_MP3_S = "MP3";
	public static final String TYPE_M3U = "m3u";
	public static final String TYPE_WAV = "wav";
	public static final String TYPE_MID = "mid";
	public static final String TYPE_OTA = "ota";
	public static final String TYPE_MIDI = "midi";
	public static final String TYPE_XMF = "xmf";
	public static final String TYPE_RRTTL = "rtttl";
	public static final String TYPE_RTX = "rtx";
	public static final String TYPE_PLSL = "pls";
	public static final String TYPE_AAC = "aac";
	public static final String TYPE_MKA = "mka";
	public static final String TYPE_MP4 = "mp4";
	public static final String TYPE_M4A = "m4a";
	public static final String TYPE_M4V = "m4v";
	public static final String TYPE_AMR = "amr";
	public static final String TYPE_AWB = "awb";
	public static final String TYPE_WMA = "wma";
	public static final String TYPE_THUMB = "thumb";
	public static final String TYPE_FLAC = "flac";
	public static final String TYPE_APE = "ape";

	public static final String TYPE_JPG = "jpg";
	public static final String TYPE_JPG_S = "JPG";
	/**
	 * Unlike jpg, jpeg has no uppercase twin.
	 */
	public static final String TYPE_JPEG = "jpeg";
	public static final String TYPE_BMP = "bmp";
	public static final String TYPE_BMP_S = "BMP";
	public static final String TYPE_PNG = "png";
	public static final String TYPE_PNG_S = "PNG";

	/**
	 * Video container extensions follow through wmv, interleaved with the pages, key and numbers
	 * document types and the asp script type.
	 */
	public static final String TYPE_3GPP = "3gpp";
	public static final String TYPE_3GPP2 = "3gpp2";
	public static final String TYPE_3GP = "3gp";
	public static final String TYPE_3G2 = "3g2";
	public static final String TYPE_ASF = "asf";
	public static final String TYPE_FLV = "flv";

	public static final String TYPE_RM = "rm";
	public static final String TYPE_RMVB = "rmvb";

	public static final String TYPE_AVI = "avi";
	public static final String TYPE_MKV = "mkv";
	public static final String TYPE_VOB = "vob";

	public static final String TYPE_MOV = "mov";
	public static final String TYPE_PAGES_L = "pages";
	public static final String TYPE_KEY_L = "key";
	public static final String TYPE_NUMBERS = "numbers";
	public static final String TYPE_MPEG = "mpeg";

	public static final String TYPE_MPG = "mpg";
	public static final String TYPE_F4V = "f4v";
	public static final String TYPE_ASP_U = "ASP";
	public static final String TYPE_ASP_L = "asp";
	public static final String TYPE_RA = "ra";
	public static final String TYPE_WMV = "wmv";
	/**
	 * PDF is again a lowercase and uppercase pair, as doc, ppt and html are.
	 */
	public static final String TYPE_PDF = "pdf";
	public static final String TYPE_PDF_S = "PDF";
}
