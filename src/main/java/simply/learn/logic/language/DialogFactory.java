/*
 * Builds the app's alert dialogs from string resources, emoji symbols and model objects, and wires
 * their buttons to app actions. Those actions are copying to the clipboard, starting the rating
 * flow through AppRater, logging rate events, opening the profile screen, sharing through a
 * ShareController, or calling back a QuizResultListener. Most factories start from createOkDialog
 * or newBuilder and return the Builder unbuilt, so the caller decides when to create or show it.
 * showRateUsDialog is the one factory that shows a dialog itself, choosing between two rate
 * prompts by a remote config check.
 */
package simply.learn.logic.language;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import simply.learn.AppLanguage;
import simply.learn.french.R;
import simply.learn.logic.AppRater;
import simply.learn.logic.RemoteConfigManager;
import simply.learn.logic.ShareController;
import simply.learn.logic.tracking.EventTracker;
import simply.learn.model.Badge;
import simply.learn.model.Phrase;
import simply.learn.view.ProfileActivity;
import simply.learn.view.QuizResultListener;
import simply.learn.view.RateUsDialog;

public class DialogFactory {
    /**
     * All factories except createQuizResultDialog obtain their builder here, directly or through
     * createOkDialog.
     */
    private static AlertDialog.Builder newBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * A null listener still closes the dialog, since AlertDialog dismisses on a button press; a
     * later setPositiveButton call on the returned builder replaces this OK button.
     */
    public static AlertDialog.Builder createOkDialog(Context context) {
        return newBuilder(context).setPositiveButton(android.R.string.ok, null);
    }

    public static AlertDialog.Builder createTutorialDialog(Context context) {
        // Joins seven tutorial strings with blank lines, puts bullets before the three rating
        // answers and ends the first and last lines with an emoji; no button is set, so the caller
        // adds any it needs.
        return newBuilder(context).setMessage(context.getString(R.string.ios_tutorial_first_flashcard) + " " + Emoji.HAPPY.getSymbol() + "\n\n" + context.getString(R.string.ios_tutorial_check_answer) + "\n\n" + context.getString(R.string.ios_tutorial_how_well_remembered) + "\n\n" + "• " + context.getString(R.string.ios_tutorial_not_at_all) + "\n\n" + "• " + context.getString(R.string.ios_tutorial_fairly_well) + "\n\n" + "• " + context.getString(R.string.ios_tutorial_easy) + "\n\n" + context.getString(R.string.ios_tutorial_your_turn) + " " + Emoji.CELEBRATING.getSymbol());
    }

    public static AlertDialog createAboutDialog(Context context) {
        AlertDialog.Builder builder = newBuilder(context);
        SpannableString spannableString = new SpannableString(context.getText(R.string.aboutText));
        // Linkify turns web addresses in the about text into spans, and the movement method set
        // below makes them clickable inside the TextView.
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);
        TextView textView = new TextView(context);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog is created before the view is attached because the setView overload taking
        // spacing is on AlertDialog, not on its Builder; the same pixel padding goes on all four
        // sides.
        AlertDialog dialog = builder.setTitle(R.string.about).create();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.cards_padding_large);
        dialog.setView(textView, padding, padding, padding, padding);
        return dialog;
    }

    public static AlertDialog.Builder createCopyDialog(final Context context, Phrase phrase) {
        AlertDialog.Builder builder = newBuilder(context);
        builder.setTitle(context.getString(R.string.what_to_copy));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(phrase.getTranslation());
        arrayAdapter.add(phrase.getText());
        // The adapter order fixes the indexes seen in onClick: 0 is the translation, 1 the text,
        // and 2 the pronunciation, present only when the taught language has one.
        if (AppLanguage.defaultLanguage.hasPronunciation()) {
            arrayAdapter.add(phrase.getPronunciation());
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @SuppressLint({"NewApi"})
            public void onClick(DialogInterface dialogInterface, int i) {
                String text = arrayAdapter.getItem(i);
                // ClipData and the newer clipboard API exist from Honeycomb on; older devices use
                // the text-only clipboard from android.text, and the NewApi lint suppression above
                // covers the newer calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("thai phrase", text));
                } else {
                    ((android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
                }
                Toast toast = Toast.makeText(context, context.getString(R.string.copied_to_clipboard) + " " + text, Toast.LENGTH_SHORT);
                if (toast != null) {
                    toast.show();
                }
                dialogInterface.dismiss();
            }
        });
        return builder;
    }

    public static AlertDialog.Builder createRateDialog(final Context context) {
        // Built on createOkDialog, but the rate button then takes the positive slot, so no plain
        // OK remains; rating goes to AppRater.rateApp with the same context.
        return createOkDialog(context).setTitle(context.getString(R.string.congrats)).setMessage((context.getString(R.string.ratePopup_after_upgrade) + " ") + Emoji.HAPPY.getSymbol()).setPositiveButton(context.getString(R.string.rateit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                AppRater.rateApp(context);
            }
        }).setNegativeButton(context.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public static void showRateUsDialog(Activity activity, RemoteConfigManager remoteConfigManager, EventTracker eventTracker) {
        // When the remote config check passes, the tracked AlertDialog prompt is shown; otherwise
        // the RateUsDialog fragment is shown through the activity's fragment manager under the tag
        // rate_us_dialog.
        if (remoteConfigManager.checkRateUsExperiment(activity)) {
            createRatePrompt(activity, eventTracker).show();
        } else {
            new RateUsDialog().show(activity.getFragmentManager(), "rate_us_dialog");
        }
    }

    private static AlertDialog.Builder createRatePrompt(final Context context, final EventTracker eventTracker) {
        // Both answers log an event with screen_id rate_screen: rate_app for yes and
        // do_not_rate_app for no. The event is logged before AppRater is called.
        return createOkDialog(context).setTitle(context.getString(R.string.rateit)).setMessage(context.getString(R.string.ratePopup)).setPositiveButton(context.getString(R.string.rateit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("screen_id", "rate_screen");
                eventTracker.trackEvent("rate_app", bundle);
                AppRater.rateApp(context);
            }
        }).setNegativeButton(context.getString(R.string.noThanks), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("screen_id", "rate_screen");
                eventTracker.trackEvent("do_not_rate_app", bundle);
                dialogInterface.dismiss();
            }
        });
    }

    public static AlertDialog.Builder createNotEnoughPhrasesDialog(Context context) {
        // The app's own OK string replaces the platform one set by createOkDialog; its listener
        // only dismisses.
        return createOkDialog(context).setTitle(R.string.not_enough_phrases_title).setMessage(R.string.not_enough_phrases).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public static AlertDialog.Builder createNotEnoughFailedDialog(Context context) {
        // Same shape as createNotEnoughPhrasesDialog, with the failed-phrases title and message.
        return createOkDialog(context).setTitle(R.string.not_enough_failed_title).setMessage(R.string.not_enough_failed).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public static AlertDialog.Builder createBadgeDialog(final Context context, final Badge badge, final ShareController shareController) {
        // Read once and used both as the title and as the format argument of badge_earned, to
        // which a space and an emoji are appended before formatting.
        String badgeName = badge.getName(context);
        // Three buttons: OK dismisses, the neutral one opens ProfileActivity from the given
        // context, and the negative one shares the badge; AlertDialog closes after each.
        return createOkDialog(context).setTitle(badgeName).setMessage(String.format((context.getString(R.string.badge_earned) + " ") + Emoji.CELEBRATING.getSymbol(), badgeName)).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setNeutralButton(R.string.to_badges, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(context, ProfileActivity.class));
            }
        }).setNegativeButton(R.string.share_result, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogFactory.shareBadgeResult(context, badge, shareController);
            }
        });
    }

    /**
     * Shares the badge message through the controller.
     */
    private static void shareBadgeResult(Context context, Badge badge, ShareController shareController) {
        // The message is share_badge_result_message formatted with the badge's localized name;
        // both the badge dialog and the share dialog end here.
        shareController.share(String.format(context.getString(R.string.share_badge_result_message), badge.getName(context)));
    }

    public static AlertDialog.Builder createShareDialog(final Context context, final Badge badge, final ShareController shareController) {
        // Unlike the other badge dialogs this starts from newBuilder, so only share and cancel are
        // offered; title and message come from the badge without a context.
        return newBuilder(context).setTitle(badge.getTitle()).setMessage(badge.getMessage()).setPositiveButton(R.string.share_result, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogFactory.shareBadgeResult(context, badge, shareController);
            }
        }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    public static AlertDialog.Builder createBadgeInfoDialog(Context context, Badge badge) {
        return createOkDialog(context).setTitle(badge.getName(context)).setMessage(badge.getDescription(context));
    }

    public static AlertDialog.Builder createQuizResultDialog(Context context, String message, final QuizResultListener quizResultListener) {
        // The only factory that makes its own Builder, and it uses a literal OK label. The
        // listener decides what closing and sharing do; leaving by back or an outside touch calls
        // neither.
        return new AlertDialog.Builder(context).setMessage(message).setTitle(context.getString(R.string.quizFinished)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                quizResultListener.closeQuiz();
            }
        }).setNegativeButton(context.getString(R.string.share_result), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                quizResultListener.shareResult();
            }
        });
    }
}
