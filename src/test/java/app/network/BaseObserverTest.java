/*
 * Checks how GeneralCallback turns a failed request into a message dialog while still passing an
 * answer to its subject. Each case builds a fresh subject and callback on a live
 * SignInInviteActivity, calls onError directly and reads the untitled dialog.
 */
package app.network;

import static com.brimevo.webdemo.TestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brimevo.webdemo.R;
import com.brimevo.webdemo.model.GeneralModel;
import com.brimevo.webdemo.ui.login.SignInInviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.network.callback.GeneralCallback;
import app.network.callback.RequestInfo;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Wraps a Retrofit error response with the given status and JSON body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void eachFailureShowsItsMessageAndStillAnswersTheScreen() {
        SignInInviteActivity activity = Robolectric.buildActivity(SignInInviteActivity.class).setup().get();
        // A 400 shows the body's Message, but a 500 shows server_error instead of its body.
        // SocketTimeoutException and SocketException both extend IOException, so their rows pass
        // only if those narrower types are told apart before a plain IOException. Any other
        // exception shows its own message.
        Object[][] cases = {
                {http(400, "{\"Message\":\"Email is blocked\"}"), "Email is blocked"},
                {http(500, "{\"Message\":\"stack trace\"}"), activity.getString(R.string.server_error)},
                {new SocketTimeoutException(), "Connection timeout"},
                {new SocketException(), "Weak internet connection detected. Please check you network connection."},
                {new IOException(), "There was some error. Please try again later."},
                {new IllegalStateException("Unexpected answer"), "Unexpected answer"},
        };
        for (Object[] c : cases) {
            PublishSubject<List<GeneralModel>> subject = PublishSubject.create();
            List<List<GeneralModel>> answers = new ArrayList<>();
            subject.subscribe(answers::add);
            new GeneralCallback(new RequestInfo(activity, ""), subject).onError((Throwable) c[0]);
            assertEquals("|" + c[1], dialogText());
            // Exactly one list reaches the subject, and its first model has a null message, so a
            // screen waiting on the subject still gets an answer.
            assertEquals(1, answers.size());
            assertNull(answers.get(0).get(0).getMessage());
        }
    }
}
