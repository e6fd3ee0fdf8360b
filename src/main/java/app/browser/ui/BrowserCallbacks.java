/*
 * Reacts to events from a BrowserView on behalf of a BrowserFragment, reading and changing that
 * fragment's fields and calling its methods directly. A long press on a link or image builds and
 * shows a context menu dialog whose items depend on the target kind and on whether the device is a
 * tablet. A saved page goes to the fragment's image save or file download, or is parked in the
 * fragment while storage permission is requested. onCustomView and onClose pair up to enter and
 * leave fullscreen through the fragment's customViewMarker, and most other events are ignored.
 */
package app.browser.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.dorradex.proxy.R;

import org.mozilla.telemetry.event.TelemetryEvent;

import contextmenu.ContextMenuDismissListener;
import contextmenu.ContextMenuItemListener;

import device.DeviceUtils;

import web.browser.BrowserView;
import web.browser.WebPageState;

/**
 * BrowserView listener for the fragment.
 */
public final class BrowserCallbacks implements BrowserView.BrowserListener {
    /**
     * The fragment that every non-empty callback works on; it is set once in the constructor and
     * never replaced.
     */
    public final BrowserFragment fragment;

    public BrowserCallbacks(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingChanged(boolean active) {
        // no-op
    }

    @Override
    public final void onProgress(int progress) {

    }

    @Override
    public final void onUrlLoaded(String url, final boolean isSecure) {

    }

    @Override
    public final void onTitleReceived(String title) {

    }

    /**
     * Builds a dialog titled with the target's URL, with menu items filtered by target kind and
     * device size. Item choices go to a ContextMenuItemListener and dismissal to a
     * ContextMenuDismissListener, and both get the same hitTarget.
     */
    @Override
    public final void onHitTarget(BrowserView.HitTarget hitTarget) {
        // No menu is shown while the activity is finishing, when the fragment is not added, or while
        // it is being removed.
        if (fragment.getActivity().isFinishing() || !fragment.isAdded()) {
            return;
        }
        if (fragment.isRemoving()) {
            return;
        }

        Activity activity = fragment.getActivity();
        // Stops when an activity exists and is either finishing or already destroyed.
        if (!(activity == null || (!activity.isFinishing() && !activity.isDestroyed()))) {
            return;
        }

        // Only links and images are accepted. Any other target throws before telemetry is queued
        // or any view is built.
        if (!hitTarget.isLink && !hitTarget.isImage) {
            throw new IllegalStateException("WebContextMenu can only handle long-press on images and/or links.");
        }

        // Queued once for each long press that passes the checks above.
        TelemetryEvent.create("action", "long_press", "browser").queue();

        // Label is link url, if there's no link url, use image url
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A target that is both a link and an image takes this branch, so the link URL wins the
        // title.
        if (hitTarget.isLink) {
            final String url = hitTarget.linkUrl;
            TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.context_menu_title, null);
            titleView.setText(url);
            // custom title view
            builder.setCustomTitle(titleView);
        } else if (hitTarget.isImage) {
            final String url = hitTarget.imageUrl;
            TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.context_menu_title, null);
            titleView.setText(url);
            // custom title view
            builder.setCustomTitle(titleView);
        } else {
            throw new IllegalStateException("Unhandled long press target type");
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View contextMenuView = inflater.inflate(R.layout.context_menu, null);
        // content view and dismiss listener
        builder.setView(contextMenuView);
        builder.setOnDismissListener(new ContextMenuDismissListener(hitTarget));
        AlertDialog dialog = builder.create();

        NavigationView contextMenu = contextMenuView.findViewById(R.id.context_menu);
        contextMenu.inflateMenu(R.menu.menu_browser_context);
        // Read from the dialog's context; a true value hides both share items and image save
        // below.
        final boolean isTablet = DeviceUtils.isTablet(dialog.getContext());
        contextMenu.getMenu().findItem(R.id.menu_new_tab).setVisible(hitTarget.isLink);
        contextMenu.getMenu().findItem(R.id.menu_link_share).setVisible(!isTablet && hitTarget.isLink);
        contextMenu.getMenu().findItem(R.id.menu_link_copy).setVisible(hitTarget.isLink);
        contextMenu.getMenu().findItem(R.id.menu_image_share).setVisible(!isTablet && hitTarget.isImage);
        contextMenu.getMenu().findItem(R.id.menu_image_copy).setVisible(hitTarget.isImage);
        contextMenu.getMenu().findItem(R.id.menu_image_save).setVisible(!isTablet && hitTarget.isImage
                && !TextUtils.isEmpty(hitTarget.imageUrl)
                && (hitTarget.imageUrl.startsWith("http:") || hitTarget.imageUrl.startsWith("https:")));

        // The item listener is given the dialog, the target and this callbacks object.
        contextMenu.setNavigationItemSelectedListener(new ContextMenuItemListener(dialog, hitTarget, this));

        boolean isLargeDisplay = DeviceUtils.isTablet(activity);
        TextView warningTV = contextMenuView.findViewById(R.id.warning);
        // The image warning appears only for image targets on non-large displays, and the warning
        // view is hidden in every other case.
        if (hitTarget.isImage && !isLargeDisplay) {
            String imageString = activity.getString(R.string.contextmenu_image_warning,
                    activity.getString(R.string.app_name));
            //noinspection deprecation
            warningTV.setText(Html.fromHtml(imageString));
        } else {
            warningTV.setVisibility(View.GONE);
        }

        // The dialog is shown only while the activity is not finishing. Any exception from show is
        // printed and swallowed, so a failed show never escapes this callback.
        try {
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBack() {

    }

    @Override
    public final void onPageFinished() {

    }

    @Override
    public final void onError(String reason) {

    }

    @Override
    public final void onPageSaved(WebPageState pageState) {
        // Without a context the permission check cannot run, so the saved page is dropped.
        if (fragment.getContext() == null) {
            return;
        }

        // With the permission granted, a directory equal to DIRECTORY_PICTURES goes to saveImage
        // and anything else to downloadFile. A null directory throws here.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (!pageState.directory.equals(Environment.DIRECTORY_PICTURES)) {
                fragment.downloadFile(pageState);
            } else {
                fragment.saveImage(pageState);
            }
        } else {
            // A permission request needs an attached activity. Without one the page is dropped and
            // nothing is stored as pending.
            if (fragment.getActivity() == null) {
                return;
            }
            // Stored before the request; the fragment goes on with it once the permission is granted.
            fragment.pendingDownload = pageState;

            // The answer comes back to the fragment's onRequestPermissionsResult with code 101.
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            fragment.requestPermissions(permissions, 101);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // no-op
    }

    @Override
    public final void onClose() {
        // Reverses onCustomView: the fullscreen views are cleared, the window leaves fullscreen
        // and the web content and progress bar are shown again.
        fragment.fullscreenContainer.removeAllViews();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Clearing KEEP_SCREEN_ON and setting SYSTEM_UI_FLAG_VISIBLE undoes the window flags
            // that both branches of onCustomView set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        fragment.fullscreenContainer.setVisibility(View.GONE);
        fragment.webContainer.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.VISIBLE);

        fragment.updateNavigation();

        // The callback is told only after the views are restored. Clearing the marker keeps a
        // second onClose from calling onCustomViewHidden again.
        if (fragment.customViewMarker != null) {
            fragment.customViewMarker.onCustomViewHidden();
            fragment.customViewMarker = null;
        }
    }

    @Override
    public final void onFullscreenChanged(boolean active) {

    }

    /**
     * Stores the marker before anything else, so onClose can report the end even when view is
     * null. With a view, the web content is made INVISIBLE and the view fills the fullscreen
     * container. With no view, only the progress bar is hidden. In both cases, if an activity
     * exists, the screen is kept on and the system bars are hidden in sticky immersive mode.
     */
    @Override
    public final void onCustomView(WebChromeClient.CustomViewCallback marker, View view) {
        // Overwrites any earlier marker without calling its onCustomViewHidden.
        fragment.customViewMarker = marker;
        if (view != null) {
            fragment.webContainer.setVisibility(View.INVISIBLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions makes the view cover the whole container.
            fragment.fullscreenContainer.addView(view, params);
            fragment.fullscreenContainer.setVisibility(View.VISIBLE);

            Activity activity = fragment.getActivity();
            if (activity != null) {
                // Set viewport to fullscreen.
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            // No view is added in this branch, yet onClose still shows the web container and
            // progress bar again.
            fragment.progressBar.setVisibility(View.GONE);

            Activity activity = fragment.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
