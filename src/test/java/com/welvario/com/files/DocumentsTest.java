/*
 * Robolectric tests for DocumentActivity, which lists document files from several folders under
 * disk and filters them by kind through a popup menu. openDocs writes two more documents and waits
 * for the asynchronous listing. The tests then tap rows, popup items and dialogs, and check three
 * things: files on disk, the local copies at GsFile.getAllDataPath, and the screens the list
 * starts. Entities are looked up in GsDataManager's map under Constants.DOC.DOC_MAP_ID.
 */
package com.welvario.com.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.TestEnv;
import com.welvario.com.config.Constants;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.doc.DocumentActivity;
import com.welvario.com.ui.search.OpenFileActivity;
import com.welvario.com.utils.GsFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** Document list and filter, opening a document, rename/delete/download from the list. */
public class DocumentsTest extends FilesTestBase {

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Writes plan.docx and budget.xlsx into two different folders before the screen starts, so the
     * listing must cover more than one folder.
     */
    private DocumentActivity openDocs() throws Exception {
        TestEnv.write(new File(disk, "Docs/plan.docx"), "plan");
        TestEnv.write(new File(disk, "Work/budget.xlsx"), "budget");
        DocumentActivity a = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> names(list).contains("plan.docx") && names(list).contains("budget.xlsx"));
        return a;
    }

    /**
     * Each filter is an item of the popup opened by ibMore, picked by its view id.
     */
    private static void filter(DocumentActivity a, int id) {
        a.findViewById(R.id.ibMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    @Test
    public void listsDocumentsAndFiltersByKind() throws Exception {
        DocumentActivity a = openDocs();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Object[] all = names(list).stream().sorted().toArray();
        // Sorting keeps the check independent of list order. notes.txt and report.pdf are not
        // written in this class; they come from the shared setup.
        assertEquals(Arrays.asList("budget.xlsx", "notes.txt", "plan.docx", "report.pdf"), Arrays.asList(all));
        filter(a, R.id.tvPdf);
        assertEquals(Collections.singletonList("report.pdf"), names(list));
        // tvWorld selects Word documents, which leaves only plan.docx.
        filter(a, R.id.tvWorld);
        assertEquals(Collections.singletonList("plan.docx"), names(list));
        filter(a, R.id.tvExcel);
        assertEquals(Collections.singletonList("budget.xlsx"), names(list));
        filter(a, R.id.tvTxt);
        assertEquals(Collections.singletonList("notes.txt"), names(list));
        filter(a, R.id.tvPpt);
        // No presentation file exists, so the list is empty and rlNoData becomes visible.
        assertEquals(Collections.emptyList(), names(list));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlNoData).getVisibility());
        filter(a, R.id.tvAll);
        assertEquals(4, names(list).size());
    }

    @Test
    public void tappedDocumentIsDownloadedAndShown() throws Exception {
        TestEnv.write(new File(disk, "Docs/minutes.txt"), "first item");
        DocumentActivity a = openDocs();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestEnv.waitFor(() -> names(list).contains("minutes.txt"));
        row(list, "minutes.txt").findViewById(R.id.rl_content).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), open.getComponent().getClassName());
        GsFileModule.FileEntity e = (GsFileModule.FileEntity) open.getSerializableExtra(OpenFileActivity.TYPE_FILE);
        // The local copy must be absent before OpenFileActivity runs, which shows that this screen
        // performs the download.
        File local = new File(GsFile.getAllDataPath(e));
        assertFalse(local.exists());

        OpenFileActivity o = Robolectric.buildActivity(OpenFileActivity.class, open).setup().get();
        View txt = o.findViewById(R.id.flTxt);
        // A text document appears in flTxt; the wait covers both the download and the rendering.
        TestEnv.waitFor(() -> txt.getVisibility() == View.VISIBLE && texts(txt).contains("first item"));
        assertEquals("first item", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

        // tvOther starts a chooser over a view intent whose data is a content Uri readable through
        // the content resolver.
        o.findViewById(R.id.tvOther).performClick();
        Intent chooser = shadowOf(o).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("first item", new String(o.getContentResolver().openInputStream(view.getData()).readAllBytes(), StandardCharsets.UTF_8));

        // A document gone from the device: the error view and a failure toast.
        new File(disk, "Work/budget.xlsx").delete();
        // Deleting the source after listing makes the download fail. OpenFileActivity then shows
        // flError and toasts the file name followed by download_fail.
        row(list, "budget.xlsx").findViewById(R.id.rl_content).performClick();
        OpenFileActivity gone = Robolectric.buildActivity(OpenFileActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> gone.findViewById(R.id.flError).getVisibility() == View.VISIBLE);
        assertEquals("budget.xlsx" + str(R.string.download_fail), toast());
    }

    @Test
    public void renameDownloadAndDeleteSelected() throws Exception {
        DocumentActivity a = openDocs();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        row(list, "plan.docx").findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvReName).performClick();
        dialog(R.id.tvContent, "agenda", R.id.tvSure);
        TestEnv.waitFor(() -> str(R.string.rename_success).equals(toast()));
        assertTrue(new File(disk, "Docs/agenda.docx").isFile());
        assertFalse(new File(disk, "Docs/plan.docx").exists());
        assertTrue(names(list).contains("agenda.docx"));

        // Selecting budget.xlsx and tapping tvDown downloads it from the list, without opening it.
        row(list, "budget.xlsx").findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvDown).performClick();
        GsFileModule.FileEntity budget = entity("budget.xlsx");
        File local = new File(GsFile.getAllDataPath(budget));
        // the download's callbacks, which clear the selection, come after the file through the main looper
        TestEnv.waitFor(() -> local.length() == "budget".length() && !budget.isSelect);

        // Delete acts only on the selection, so budget.xlsx must remain on disk afterwards.
        row(list, "agenda.docx").findViewById(R.id.iv_flag).performClick();
        a.findViewById(R.id.tvDelete).performClick();
        dialog(0, null, R.id.tvSure);
        TestEnv.waitFor(() -> str(R.string.delete_success).equals(toast()));
        assertFalse(new File(disk, "Docs/agenda.docx").exists());
        TestEnv.waitFor(() -> !names(list).contains("agenda.docx"));
        assertTrue(new File(disk, "Work/budget.xlsx").isFile());
    }

    /**
     * Throws AssertionError, failing the test, when no entry with that name is in the document
     * map.
     */
    private static GsFileModule.FileEntity entity(String name) {
        for (GsFileModule.FileEntity e : GsDataManager.getInstance().fileMaps.get(Constants.DOC.DOC_MAP_ID).fileList) {
            if (name.equals(e.FileName)) {
                return e;
            }
        }
        throw new AssertionError(name);
    }
}
