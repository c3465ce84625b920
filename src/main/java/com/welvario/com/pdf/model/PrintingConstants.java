package com.welvario.com.pdf.model;

/**
 * Constants regarding the printing process
 */
public class PrintingConstants implements Constants {
	/**
	 * Distinguishes multi-page documents from single images when a print job is set up.
	 */
	public enum JobType {
		DOCUMENT,
		IMAGE
	}

	/**
	 * Describing the way the PDF is printed on the page
	 */
	public enum FitMode {
		/**
		 * Listed in order from scaling the content to passing the PDF through untouched.
		 */
		PRINT_FIT_TO_PAGE,
		PRINT_FILL_PAGE,
		PRINT_CLIP_CONTENT,
		PASS_PDF_AS_IS
	}
}
