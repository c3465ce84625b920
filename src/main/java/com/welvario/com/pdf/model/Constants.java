package com.welvario.com.pdf.model;

/**
 * Common constants for the PDF printing classes
 */
public interface Constants {
	/**
	 * When true, callers are expected to write the generated file out; the constant is
	 * compile-time, so changing it needs a rebuild of every user.
	 */
	boolean DUMP_FILE = true;
    String LOG_TAG = "LFPrintAdapter";
}
