/*
 * Walks the VAT-invoice qualification from the settings screen: the form checks, a submission, the
 * review state on the settings row, a failed result with its reason, a second application and a
 * passed result. apply() fills the form, ticks the agreement, submits and returns the review
 * screen once it shows the taxpayer number. The settings controller is kept for the whole test, so
 * MineRun.back can return to it and its qualification row can be read after each step. The second
 * test loads the two document pages from the form and checks their headings.
 */
package cn.brimetec.app.mine;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import cn.brimetec.app.AppRun;
import cn.brimetec.app.R;
import cn.brimetec.app.activity.AgreementActivity;
import cn.brimetec.app.activity.ExaminResultActivity;
import cn.brimetec.app.activity.ExamineActivity;
import cn.brimetec.app.activity.QualificationActivity;
import cn.brimetec.app.activity.SettingActivity;

import static cn.brimetec.app.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VAT-invoice qualification -- applied for, under review, failed, applied again and passed. */
@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    /**
     * Form field ids, in the same order as the values array in apply(). Index i of one array pairs
     * with index i of the other, so both must keep the same length and order.
     */
    private static final int[] FIELDS = {R.id.qualifi_dwmc, R.id.qualifi_nsrsbh, R.id.qualifi_zcdz, R.id.qualifi_zcdh,
            R.id.qualifi_khyh, R.id.qualifi_yhzh};

    @Before
    public void setUp() {
        AppRun.server();
    }

    /**
     * Every value is fixed except the taxpayer number, which decides whether the review passes.
     */
    private static ExamineActivity apply(Activity form, String taxpayer) throws Exception {
        String[] values = {"喜宴文化有限公司", taxpayer, "杭州市西湖区文三路1号", "0571-88886666", "招商银行杭州分行",
                "6225880000000001"};
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
        ((CheckBox) form.findViewById(R.id.qualifi_check)).setChecked(true);
        AppRun.click(form, R.id.qualifi_xyb);
        ExamineActivity review = (ExamineActivity) AppRun.next();
        // Waits until the review screen shows the submitted taxpayer number, so its data has
        // loaded before the caller reads it.
        until(() -> AppRun.text(review, R.id.examine_nsrsbh).equals(taxpayer));
        return review;
    }

    /** The settings row shows the result once the review had its time. */
    private static void rowAfterReview(ActivityController<SettingActivity> settings, String result) throws Exception {
        // Thread.sleep waits in real time. The review's outcome is expected on the settings row
        // only after this wait.
        Thread.sleep(1100);
        MineRun.back(settings);
        until(() -> result.equals(AppRun.text(settings.get(), R.id.tv_zpzz)));
    }

    @Test
    public void aRejectedQualificationIsAppliedForAgainAndPasses() throws Exception {
        AppRun.newUser();
        ActivityController<SettingActivity> settings = SettingsTest.settings();
        AppRun.click(settings.get(), R.id.setting_zpzz_linear);
        QualificationActivity form = (QualificationActivity) AppRun.next();

        // An empty form is refused with the company-name toast. After every field is set to "x"
        // but the box is left unticked, the agreement toast is shown.
        AppRun.click(form, R.id.qualifi_xyb);
        assertEquals("单位名称不能为空,请输入单位名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.qualifi_dwmc)).setText("x");
        for (int id : FIELDS) {
            ((EditText) form.findViewById(id)).setText("x");
        }
        AppRun.click(form, R.id.qualifi_xyb);
        assertEquals("请同意增票资质确认书", ShadowToast.getTextOfLatestToast());

        // "12345" has 5 characters, which breaks the 15, 18 or 20 character rule that later shows
        // as the failure reason.
        ExamineActivity review = apply(form, "12345");
        assertEquals("喜宴文化有限公司", AppRun.text(review, R.id.examine_dwmc));
        MineRun.back(settings);
        // Right after going back the row reads 审核中. After the wait it must read 未通过.
        until(() -> "审核中".equals(AppRun.text(settings.get(), R.id.tv_zpzz)));
        rowAfterReview(settings, "未通过");

        AppRun.click(settings.get(), R.id.setting_zpzz_linear);
        ExaminResultActivity failed = (ExaminResultActivity) AppRun.next();
        until(() -> AppRun.text(failed, R.id.examin_result_sb).length() > 0);
        assertEquals("纳税人识别号应为15、18或20位字母或数字", AppRun.text(failed, R.id.examin_result_sb));
        assertEquals(View.GONE, failed.findViewById(R.id.examin_result_linear2).getVisibility());
        // The resubmit button opens the form again. The 18-character number submitted there is
        // expected to pass.
        AppRun.click(failed, R.id.examin_result_cxtj);
        apply(AppRun.next(), "91330106MA2B0X1234");
        rowAfterReview(settings, "通过");

        AppRun.click(settings.get(), R.id.setting_zpzz_linear);
        ExaminResultActivity passed = (ExaminResultActivity) AppRun.next();
        // The passed result shows linear2 and hides linear1, while the failed result had hidden
        // linear2.
        assertEquals(View.VISIBLE, passed.findViewById(R.id.examin_result_linear2).getVisibility());
        assertEquals(View.GONE, passed.findViewById(R.id.examin_result_linear1).getVisibility());
    }

    @Test
    public void theHelpAndTheConfirmationAreTheStandInsPages() throws Exception {
        AppRun.newUser();
        ActivityController<SettingActivity> settings = SettingsTest.settings();
        AppRun.click(settings.get(), R.id.setting_zpzz_linear);
        QualificationActivity form = (QualificationActivity) AppRun.next();
        // The help button and the confirmation link each start an AgreementActivity. The loop
        // takes them in that order and joins the HTML loaded from each web view's last URL.
        AppRun.click(form, R.id.common_title_right);
        AppRun.click(form, R.id.qualifi_qrs);
        String pages = "";
        for (int i = 0; i < 2; i++) {
            AgreementActivity shown = (AgreementActivity) AppRun.next();
            pages += AppRun.read(new URL(shadowOf((WebView) shown.findViewById(R.id.agreem_webview)).getLastLoadedUrl())
                    .openStream());
        }
        // The joined pages are the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(pages, pages.contains("<h3>增票资质说明</h3>") && pages.contains("<h3>增票资质确认书</h3>"));
    }
}
