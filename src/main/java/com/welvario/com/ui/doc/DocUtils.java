/*
 * Classifies files by type string for the document UI. isDocument checks a type that has already
 * been extracted, while the other methods first derive the type from a file name and id through
 * GsFileHelper.getFileNameType and then compare it against fixed literals.
 */
package com.welvario.com.ui.doc;

import com.welvario.com.controler.GsFileHelper;

public class DocUtils {

    /**
     * Matching is exact and case-sensitive, so "pdf" and "PDF" pass but "Pdf" or "DOCX" do not. A
     * null type returns false because equals is called on the literals.
     */
    public static boolean isDocument(String fileType) {
        return "pdf".equals(fileType)
                || "PDF".equals(fileType)
                || "text".equals(fileType)
                || "txt".equals(fileType)
                || "doc".equals(fileType)
                || "docx".equals(fileType)
                || "ppt".equals(fileType)
                || "pptx".equals(fileType)
                || "xls".equals(fileType)
                || "xlsx".equals(fileType)
                || "chm".equals(fileType)
                || "html".equals(fileType)
                || "CHM".equals(fileType);
    }

    /**
     * getFileNameType is called once per literal until one matches, so it may run up to five
     * times. "pages" also counts as Word here.
     */
    public static boolean isWord(String filename,int undatasetId) {
        return "doc".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                || "docx".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                || "DOC".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                || "DOCX".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                ||"pages".equals(GsFileHelper.getFileNameType(filename, undatasetId));
    }

    /**
     * Only the lowercase forms xls, xlsx and numbers match, so "XLS" returns false, unlike isWord,
     * which also accepts uppercase.
     */
    public static boolean isExcel(String filename, int undatasetId){
        return "xls".equals(GsFileHelper.
                        getFileNameType(filename, undatasetId)) ||
                "xlsx".equals(GsFileHelper.
                        getFileNameType(filename, undatasetId))
                ||"numbers".equals( GsFileHelper.getFileNameType(filename, undatasetId));
    }

    public static boolean isPdf(String filename, int undatasetId) {
        return "pdf".equals(GsFileHelper.getFileNameType(filename, undatasetId) )
                || "PDF".equals(GsFileHelper.getFileNameType(filename, undatasetId));

    }

    /**
     * "key" is accepted alongside ppt, PPT and pptx, but uppercase PPTX is not in the list.
     */
    public static boolean isPpt(String filename,int undatasetId) {
        return  "ppt".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                || "PPT".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                ||"key".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                ||"pptx".equals(
                        GsFileHelper.getFileNameType(filename, undatasetId));
    }

    /**
     * Only the lowercase forms text and txt match.
     */
    public static boolean isTxt(String filename,int undatasetId) {
        return "text".equals(GsFileHelper.getFileNameType(filename, undatasetId))
                || "txt".equals(GsFileHelper.getFileNameType(filename, undatasetId));
    }
}
