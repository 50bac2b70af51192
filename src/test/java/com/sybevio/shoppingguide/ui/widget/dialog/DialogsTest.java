/*
 * Robolectric tests of the app's custom dialogs. Each dialog is built through its Builder on a
 * plain Activity, shown, and checked for which lines and buttons are visible. The checks also
 * cover which texts come from the builder and which stay as the layout or string resources give
 * them. Clicks are simulated with performClick, and every listener records its name in the clicks
 * list. The order of names in that list therefore proves both that each button reached its
 * listener and the order in which they ran.
 */
package com.sybevio.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The which argument is ignored; only the recorded name shows which listener ran.
     */
    private DialogInterface.OnClickListener listener(final String name) {
        return (dialog, which) -> clicks.add(name);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Views are clicked in the order given, which is the order expected in clicks.
     */
    private void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void baseDialogHidesNullLinesAndKeepsLayoutLabels() {
        // No title and no message1 are set, so both are expected to be GONE. No negative text is
        // set either, so that button keeps the dialog_cancel string.
        BaseDialog dialog = new BaseDialog.Builder(activity).setMessage2("m2").setPosText("Go")
                .setPosListener(listener("pos")).setNegListener(listener("neg")).create();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message1).getVisibility());
        assertEquals("m2", text(dialog, R.id.tv_message2));
        assertEquals("Go", text(dialog, R.id.setting_dialog_positiveButton));
        assertEquals(activity.getString(R.string.dialog_cancel), text(dialog, R.id.setting_dialog_negativeButton));
        click(dialog, R.id.setting_dialog_negativeButton, R.id.setting_dialog_positiveButton);
        assertEquals("[neg, pos]", clicks.toString());
    }

    @Test
    public void confirmDialogNeverHidesAndKeepsLayoutText() {
        // Here the unset title is expected to stay as the dialog_title string, and the unset
        // positive text as dialog_ok.
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setMessage("msg").setNegText("No")
                .setPosListener(listener("pos")).setNegListener(listener("neg")).create();
        dialog.show();
        assertEquals(activity.getString(R.string.dialog_title), text(dialog, R.id.tv_dtk_dialog_title));
        assertEquals("msg", text(dialog, R.id.tv_dtk_message));
        assertEquals("No", text(dialog, R.id.btn_dtk_dialog_negative));
        assertEquals(activity.getString(R.string.dialog_ok), text(dialog, R.id.btn_dtk_dialog_positive));
        click(dialog, R.id.btn_dtk_dialog_positive, R.id.btn_dtk_dialog_negative);
        assertEquals("[pos, neg]", clicks.toString());
    }

    @Test
    public void normDialogShowsOnlyButtonsWithTextAndClosesWithListeners() {
        // An empty negative text counts as no text, so that button's container is hidden while the
        // positive one shows "OK".
        NormDialog dialog = new NormDialog.Builder(activity).setMessage1("m1").setPosText("OK").setNegText("")
                .setPosListener(listener("pos")).setNegListener(listener("neg"))
                .setTopCloseListener(listener("top")).create();
        dialog.show();
        assertEquals("m1", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_dialog_norm_pos_btn).getVisibility());
        assertEquals("OK", text(dialog, R.id.tv_dialog_norm_pos_btn));
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_neg_btn).getVisibility());
        // With a top close listener set, the top close area shows and the bottom one stays hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).getVisibility());
        // Layout runs only when the main looper idles, so without this the card's width would
        // still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        View card = (View) dialog.findViewById(R.id.tv_dialog_norm_message1).getParent();
        // The card is the message's parent and must be 280dp wide; at density 2, for example, that
        // is 560 px.
        assertEquals(Math.round(280 * activity.getResources().getDisplayMetrics().density), card.getWidth());
        // The negative container is clicked while it is GONE; performClick still runs its
        // listener, so "neg" is recorded last.
        click(dialog, R.id.linear_dialog_norm_pos_btn, R.id.linear_dialog_norm_close_btn_top, R.id.linear_dialog_norm_neg_btn);
        assertEquals("[pos, top, neg]", clicks.toString());
    }

    @Test
    public void pointGetDialogSetsNumberAndCallsEachListener() {
        PointGetDialog dialog = new PointGetDialog.Builder(activity).setNum("30")
                .setPosListener(listener("pos")).setCloseListener(listener("close")).create();
        dialog.show();
        assertEquals("30", text(dialog, R.id.tv_dialog_point_num));
        click(dialog, R.id.linear_dialog_point_close_btn, R.id.linear_dialog_point_pos_btn);
        assertEquals("[close, pos]", clicks.toString());
    }

    @Test
    public void serviceCodeDialogLoadsCodeImageAndCallsCloseAndSave() throws Exception {
        // A real 8×8 PNG in a temp file gives the dialog a file URI to load from.
        File png = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ServiceCodeDialog dialog = new ServiceCodeDialog.Builder(activity).setWxCodeUrl(png.toURI().toString())
                .setCloseListener(listener("close")).setSaveListener(listener("save")).create();
        dialog.show();
        ImageView code = dialog.findViewById(R.id.img_contact_wx_code);
        // The image arrives asynchronously, so this polls up to 200 times, about two seconds,
        // idling the looper so the result can be set.
        for (int i = 0; i < 200 && code.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(code.getDrawable());
        click(dialog, R.id.linear_contact_save_wx_code, R.id.linear_contact_close_btn);
        assertEquals("[save, close]", clicks.toString());
    }

    @Test
    public void textRemindDialogSetsTextsAndOutsideDismissesOnlyWhenCancelable() {
        TextRemindDialog dialog = new TextRemindDialog.Builder(activity).setContent("body")
                .setCloseListener(listener("close")).create();
        dialog.show();
        assertEquals(activity.getString(R.string.dialog_title), text(dialog, R.id.tv_dialog_text_remind_title));
        assertEquals("body", text(dialog, R.id.tv_dialog_text_remind_content));
        // First the close listener is recorded; then tapping v_outside dismisses the dialog, which
        // is cancelable by default here.
        click(dialog, R.id.linear_dialog_text_remind_close);
        assertEquals("[close]", clicks.toString());
        click(dialog, R.id.v_outside);
        assertTrue(!dialog.isShowing());

        // setCancelable(false) must keep the dialog showing when v_outside is tapped.
        TextRemindDialog fixed = new TextRemindDialog.Builder(activity).setCancelable(false)
                .setCloseListener(listener("close")).create();
        fixed.show();
        click(fixed, R.id.v_outside);
        assertTrue(fixed.isShowing());
    }

    @Test
    public void tljDialogHidesNullLineAndCallsButtons() {
        TljDialog dialog = new TljDialog.Builder(activity).setMessage2("m2").setNegText("No")
                .setPosListener(listener("pos")).setNegListener(listener("neg")).create();
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message1).getVisibility());
        assertEquals("m2", text(dialog, R.id.tv_message2));
        assertEquals("No", text(dialog, R.id.setting_dialog_negativeButton));
        assertEquals(activity.getString(R.string.dialog_ok), text(dialog, R.id.setting_dialog_positiveButton));
        click(dialog, R.id.setting_dialog_positiveButton, R.id.setting_dialog_negativeButton);
        assertEquals("[pos, neg]", clicks.toString());

        // This dialog is never shown; its views are read straight after create(), so create() must
        // already have bound the texts.
        TljDialog twoLines = new TljDialog.Builder(activity).setMessage1("m1").setMessage2("m2").create();
        assertEquals(View.VISIBLE, twoLines.findViewById(R.id.tv_message1).getVisibility());
        assertEquals("m1", text(twoLines, R.id.tv_message1));
    }
}
