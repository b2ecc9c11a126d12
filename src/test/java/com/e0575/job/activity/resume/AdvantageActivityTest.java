/*
 * Two job seekers first store assessments through ApiClient. A third seeker then opens the
 * self-assessment screen and sees both, one after the other, through the refresh button. The third
 * seeker types their own text and moves on, and a fresh login reads the stored text back.
 */
package com.e0575.job.activity.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.e0575.job.R;
import com.e0575.job.net.ApiClient;
import com.e0575.job.net.RequestParams;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The self-assessment step, with other job seekers' assessments as examples, as the server keeps it. */
public class AdvantageActivityTest extends ResumeScreenTest {

    @Test
    public void examplesOfOthersAreShownInTurnAndMyAssessmentIsStored() throws Exception {
        registerJobSeeker("13800000016");
        // blockingFirst waits for the server's answer, so the example is stored before the next
        // seeker registers.
        ApiClient.getInstance().request("resume", "assessmentadd", RequestParams.of("assessment", "做事认真")).blockingFirst();
        registerJobSeeker("13800000017");
        ApiClient.getInstance().request("resume", "assessmentadd", RequestParams.of("assessment", "善于沟通")).blockingFirst();
        registerJobSeeker("13800000018");
        AdvantageActivity activity = Robolectric.buildActivity(AdvantageActivity.class).setup().get();
        TextView example = activity.findViewById(R.id.tv_bottom_content);
        waitFor(() -> activity.findViewById(R.id.fl_bottom).getVisibility() == View.VISIBLE);
        String first = example.getText().toString();
        tap(activity, R.id.ll_bottom_refresh);
        // Refresh shows a different example. The set comparison below checks that both stored
        // texts appeared, without fixing their order.
        waitFor(() -> !example.getText().toString().equals(first));
        assertEquals(new HashSet<>(Arrays.asList("做事认真", "善于沟通")),
                new HashSet<>(Arrays.asList(first, example.getText().toString())));

        ((EditText) activity.findViewById(R.id.et_content)).setText("五年纺织外贸经验");
        // The counter shows the typed length. The text has eight characters, so it reads 8.
        assertEquals("8", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        tap(activity, R.id.tv_next);
        // The screen opens the next step only after the server has stored the text, so a queued
        // start means the save is done.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        nextStepDone(activity, CareerObjectiveActivity.class);
        assertEquals("五年纺织外贸经验", login("13800000018", "secret1").getResume().getAssessment());
    }
}
