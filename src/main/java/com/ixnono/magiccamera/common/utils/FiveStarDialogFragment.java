/*
 * A DialogFragment wrapped around an AlertDialog: callers create it with instance() and add it
 * through showDialog, and the fragment manager then calls onCreateDialog, which wires the Rate
 * button to openStorePage. Later has no listener, so the AlertDialog simply dismisses itself.
 */
package com.ixnono.magiccamera.common.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.snowheart.gjd.letattoo.R;

/** Asks for a rating: Rate opens this app's page in the store, Later closes. */
public class FiveStarDialogFragment extends DialogFragment {

    /**
     * The tag used by showDialog, so callers can find the shown dialog with findFragmentByTag.
     */
    public static final String TAG = "FiveStarDialog";

    public static FiveStarDialogFragment instance() {
        return new FiveStarDialogFragment();
    }

    /** Allows state loss: the caller shows it from a delayed post, maybe after the screen was left. */
    public void showDialog(FragmentManager manager) {
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The framework calls this each time the fragment's dialog is created, including after
        // recreation, so the buttons are wired here rather than in instance().
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.five_star_title)
                .setMessage(R.string.five_star_message)
                .setPositiveButton(R.string.five_star_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage();
                    }
                })
                .setNegativeButton(R.string.five_star_later, null)
                .create();
    }

    private void openStorePage() {
        String packageName = getActivity().getPackageName();
        // Tries the market: Uri first, which a store app handles; if no app handles it,
        // ActivityNotFoundException falls back to the web page for the same package.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
