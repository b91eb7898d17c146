/*
 * Tests the member directory, member search and profile screens. Helpers chain from a logged-in
 * home: directory opens the list and waits for rows, open taps a row by its text and waits for the
 * profile to show that name, cacheDirectory also waits until Room holds all six members, and
 * search drives the search dialog. The tests check the category-grouped rows, the offline read
 * from the cache, which contact rows a non-master user sees, search results, the bill dialog on
 * one's own profile, and a photo upload followed by the profile's reload.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.view.DirectoryActivity;
import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.MemberSearchActivity;
import bd.com.cslsoft.clubmate.view.PrifileEditActivity;
import bd.com.cslsoft.clubmate.view.ProfileForStuffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class MembersTest extends ClubTestSupport {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static DirectoryActivity directory(HomeActivity home) {
        home.findViewById(R.id.ll_directory).performClick();
        DirectoryActivity directory = next(home, DirectoryActivity.class);
        // rows is non-empty only once the adapter has data, so this also waits for the API answer.
        waitFor(() -> !rows(directory).isEmpty());
        return directory;
    }

    /** Taps the member's row and opens the profile once its data shows. */
    private static ProfileForStuffActivity open(Activity list, String name) {
        ListView view = list.findViewById(R.id.lv_list);
        // The position is the row's index in the adapter, header rows included, so the name must
        // match a listed row exactly; an absent name gives position -1.
        view.performItemClick(null, rows(list).indexOf(name), 0);
        ProfileForStuffActivity profile = next(list, ProfileForStuffActivity.class);
        // Matching the full name waits for the profile's data to arrive, not just for the screen
        // to be built.
        waitFor(() -> text(profile, R.id.txt_full_name).equals(name));
        return profile;
    }

    /** Opens the directory and waits until its members are cached. */
    private static void cacheDirectory(HomeActivity home) {
        directory(home);
        // Nine directory rows minus the three category headers gives the six members that must be
        // in Room.
        waitFor(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).memberInfoTblDao().getAll().blockingGet().size() == 6);
    }

    private static MemberSearchActivity search(HomeActivity home, String keyword) {
        home.findViewById(R.id.ll_search).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(keyword);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles once so the dialog's click can start the search screen before next looks for it.
        waitFor(() -> true);
        MemberSearchActivity found = next(home, MemberSearchActivity.class);
        waitFor(() -> ((ListView) found.findViewById(R.id.lv_list)).getAdapter() != null);
        return found;
    }

    @Test
    public void directoryListsMembersByCategoryAndOpensAProfile() {
        DirectoryActivity directory = directory(home("rahim", "rahim123"));
        // A header row for each category is followed by that category's members, so the directory
        // is grouped by category.
        assertEquals(Arrays.asList("— Life Member —", "Rahim Uddin", "Tanvir Hossain",
                "— Permanent Member —", "Karim Ahmed", "Nadia Islam",
                "— Corporate Member —", "Farhana Haque", "Sabrina Chowdhury"), rows(directory));

        ProfileForStuffActivity karim = open(directory, "Karim Ahmed");
        assertEquals("17 December", text(karim, R.id.txt_dob));
        assertEquals("BuildWell Ltd", text(karim, R.id.txt_work_company));
        assertEquals("2", text(karim, R.id.txt_son));
        TableLayout ec = karim.findViewById(R.id.tl_ec);
        assertEquals("General Secretary", ((TextView) ec.getChildAt(0).findViewById(R.id.tv_value1)).getText().toString());
        // Viewing another member's profile hides the edit button.
        assertEquals(View.GONE, karim.findViewById(R.id.btn_edit_profile).getVisibility());
    }

    @Test
    public void secondOpenShowsTheCachedDirectoryOffline() {
        HomeActivity home = home("rahim", "rahim123");
        cacheDirectory(home);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, reopening the directory has to fall back to the Room cache that
        // cacheDirectory waited for.
        shadowOf(cm).setActiveNetworkInfo(null);
        waitFor(() -> true);
        // Nine rows are the three headers plus the six cached members, the same as the online
        // list.
        assertEquals(9, rows(directory(home)).size());
    }

    @Test
    public void nonMasterUserSeesOnlyPublicContactsOfAnotherMember() {
        ProfileForStuffActivity karim = open(directory(home("sabrina", "sabrina1")), "Karim Ahmed");
        // The number is still set in its text view, but its row is hidden for a non-master viewer.
        assertEquals("029882020", text(karim, R.id.txt_res));
        assertEquals(View.GONE, karim.findViewById(R.id.ll_res).getVisibility());
        assertEquals(View.GONE, karim.findViewById(R.id.ll_cell).getVisibility());
    }

    @Test
    public void searchByPartOfANameOpensTheProfile() {
        MemberSearchActivity found = search(home("rahim", "rahim123"), "hoss");
        // A partial, lower-case keyword matches inside a surname, and the result keeps the
        // member's category header.
        assertEquals(Arrays.asList("— Life Member —", "Tanvir Hossain"), rows(found));
        assertEquals("Lawyer", text(open(found, "Tanvir Hossain"), R.id.txt_profession));
    }

    @Test
    public void searchThatFindsNobodyShowsTheEmptyText() {
        MemberSearchActivity found = search(home("rahim", "rahim123"), "zzz");
        assertTrue(rows(found).isEmpty());
        // With no rows, the empty-records text is shown instead.
        assertEquals(View.VISIBLE, found.findViewById(R.id.tv_no_records_found).getVisibility());
    }

    @Test
    public void ownProfileShowsTheBillToAMasterUser() {
        HomeActivity home = home("rahim", "rahim123");
        home.findViewById(R.id.ll_profile).performClick();
        ProfileForStuffActivity profile = next(home, ProfileForStuffActivity.class);
        waitFor(() -> text(profile, R.id.txt_full_name).equals("Rahim Uddin"));
        // One's own profile shows the residence row that stays hidden from a non-master viewer of
        // another member.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_res).getVisibility());
        profile.findViewById(R.id.ll_currancy).performClick();
        assertEquals("December 2026: Tk 12,450.00", alertMessage());

        // A bill that can't be had is told in the bill's dialog; the profile stays as it is.
        AlertDialog bill = ShadowAlertDialog.getLatestAlertDialog();
        // Stopping the server makes the next bill request fail; the wait then accepts any new
        // dialog other than a progress dialog, and the empty-records text must stay hidden.
        api.stop();
        profile.findViewById(R.id.ll_currancy).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != bill && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(View.GONE, profile.findViewById(R.id.tv_no_records_found).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureUploadedFromTheEditScreenShowsAfterTheReload() {
        HomeActivity home = home("rahim", "rahim123");
        // With the member cached, the profile's reloads are answered from the cache first.
        cacheDirectory(home);
        home.findViewById(R.id.ll_profile).performClick();
        // The controller is kept so the test can drive the profile's lifecycle itself across the
        // trip to the edit screen.
        ActivityController<ProfileForStuffActivity> controller = Robolectric.buildActivity(
                ProfileForStuffActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ProfileForStuffActivity profile = controller.get();
        waitFor(() -> text(profile, R.id.txt_full_name).equals("Rahim Uddin"));

        profile.findViewById(R.id.btn_edit_profile).performClick();
        // Pausing and stopping puts the profile in the background while the edit screen is in
        // front.
        controller.pause().stop();
        PrifileEditActivity edit = next(profile, PrifileEditActivity.class);
        edit.findViewById(R.id.btn_choose_photo).performClick();
        // A 64×64 solid red PNG gives a picture whose centre pixel identifies it after the upload.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these PNG bytes for the picked URI, as an image picker
        // would.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // Delivers the result that the choose-photo tap asked for.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        edit.findViewById(R.id.btn_upload).performClick();
        // The edit screen finishes after the upload, so waiting on it puts the upload before the
        // reload.
        waitFor(edit::isFinishing);

        // Restarting and resuming the profile triggers the reload that should show the uploaded
        // picture.
        controller.restart().resume();
        waitFor(() -> {
            Drawable shown = ((ImageView) profile.findViewById(R.id.imgProfilePic)).getDrawable();
            // Reads the centre pixel (32, 32) of the shown bitmap; red above 200 and green below
            // 60 allow for scaling and compression, and a drawable that is not a bitmap counts as
            // 0 and fails.
            int pixel = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getPixel(32, 32) : 0;
            return Color.red(pixel) > 200 && Color.green(pixel) < 60;
        });
        // The reload fills the committee table anew: the president year and one committee row.
        assertEquals(2, ((TableLayout) profile.findViewById(R.id.tl_ec)).getChildCount());

        // Each later return from the edit screen reloads the profile too.
        profile.findViewById(R.id.btn_edit_profile).performClick();
        // A second full pause, stop, restart and resume cycle reloads again; the test ends once
        // the latest dialog is no longer showing.
        controller.pause().stop().restart().resume();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
