package app.nickname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import app.StartApp;
import app.model2.ClientConfig;
import app.model2.DeviceInfo;
import app.request.UnauthorizedRequest;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.view.NicknameEditor;
import game.response.messages.NicknameResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class NicknameControllerTest {

    private static ClientConfig config() {
        DeviceInfo device = new DeviceInfo(480, 800, null, null, null, null, "vendor", "model", "android", "35", false, null);
        return new ClientConfig("1.0", "1", "pl", null, null, "brand", 1, false, null, device, null, null);
    }

    /**
     * The live check of a typed nickname: a taken one is marked invalid with the server's
     * proposals, and picking a proposal makes the nickname valid.
     */
    @Test
    public void aTakenNicknameShowsTheProposalsAndAPickedOneIsValid() {
        MyProfileActivity screen = Robolectric.buildActivity(MyProfileActivity.class).create().get();
        NicknameEditor editor = screen.nicknameEditor;
        NicknameController controller = NicknameControllerFactory.create(screen, editor, true);
        editor.setNicknameManager(controller);
        editor.setText("anna");
        UnauthorizedRequest check = new UnauthorizedRequest("anna@example.com", "anna", config(), editor);
        NicknameResponse answer = new NicknameResponse();
        answer.getDefaultAttribute().entries.put("proposals", new String[] {"anna1", "anna_gd"});
        answer.getDefaultAttribute().entries.put("exist.account", false);

        controller.createListener(check).onResult(check, answer);

        assertFalse(editor.isNickValid());
        assertTrue(editor.isNickTaken());
        assertEquals(2, editor.proposals.getChildCount());

        editor.proposals.getChildAt(1).performClick();

        assertEquals("anna_gd", editor.getNickname());
        assertTrue(editor.isNickValid());
    }
}
