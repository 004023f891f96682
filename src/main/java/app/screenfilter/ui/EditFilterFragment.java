/*
 * Lets the user edit the filter held in filterManager.current through six sliders, three preset
 * buttons, a palette, a name field and a color preview, and then save it. onAttach allocates the
 * slider and button arrays, onCreateView builds the views and fills those arrays, and onResume
 * registers with the shared notifier and refreshes buttons, sliders, preview and save button from
 * the manager. While registered, update maps each notifier action onto the refresh methods it
 * affects. saveFilter writes the filter through the manager, copies it onto a kept original when
 * there is one, and leaves the screen.
 */
package app.screenfilter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import animation.JsonAnimations;
import app.core.Adapter;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;
import app.tabs.config.SliderHelper;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.view.UnfocusableEditText;
import androidx.appcompat.widget.TooltipCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import remote.RemoteConfig;
import screenfilter.ui.PaletteTileClickListener;
import screenfilter.ui.SliderChangeListener;
import app.model.ActionEvent;
import app.model.Filter;
import widget.SliderView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import androidx.fragment.app.Fragment;

/**
 * Edits filterManager.current. Sliders 0 to 5 map to intensity, dim, red, green, blue and alpha.
 * Preset buttons 0 to 2 are indexed by Filter.mode.
 */
public class EditFilterFragment extends Fragment implements Observer {

    /**
     * Edit Fragment Helpers
     */
    public Handler handler;
    /**
     * Within this class the flag is only ever cleared, in onResume.
     */
    public boolean settingsChanged;

    public Adapter paletteHelper;
    public SliderHelper sliderHelper;

    // Palette preset colors for selected colour
    public CardView paletteCard;
    public LinearLayout paletteContainer;

    public FilterManager filterManager;
    public AppPreferences settings;
    public FilterNotifier filterEvents;

    // Filter sliders and preset buttons
    public SliderView[] sliders;
    public LinearLayout[] presetButtons;

    // Preview overlay, name field, color picker title
    public ImageView overlayPreview;
    public UnfocusableEditText nameField;
    public TextView paletteLabel;

    // Save button
    public FloatingActionButton saveButton;

    @Override
    public final void onResume() {
        super.onResume();

        settingsChanged = false;

        filterEvents = FilterNotifier.getInstance();
        // Paired with deleteObserver in onPause, so events arrive only between onResume and onPause.
        filterEvents.addObserver(this);

        // Update preset option buttons
        updatePresetButtons();

        // Update filter sliders/intensity
        updateSliders();

        // Update filter preview
        updateOverlayPreview();

        // Update save button visibility
        updateSaveButton();
    }

    @Override
    public final void onPause() {
        filterEvents.deleteObserver(this);

        super.onPause();
    }

    /**
     * Button Click Handlers
     */
    public final void saveFilter() {
        nameField.clearFocus();

        // Flag non-temperature or strongly opaque filters, then save the filter
        Filter current = (Filter) filterManager.current;
        // The edited flag is set when the mode is not 0 or alpha is above 196. Mode 0 with alpha
        // 200 is flagged, while mode 0 with alpha 150 keeps whatever edited value it already had.
        if (current.mode != 0 || current.color.alpha > 196) {
            current.edited = true;
        }
        ((AppPreferences) filterManager.primary).saveFilter(current);

        // Copy the edited values back onto the original filter
        if (filterManager.hasKeptOriginal()) {
            // Every field of the edited filter, including id and color, is copied onto the
            // original object itself, so any code still holding that object sees the edited
            // values.
            Filter original = (Filter) filterManager.pending;
            Filter edited = (Filter) filterManager.current;
            original.id = edited.id;
            original.lastModified = edited.lastModified;
            original.name = edited.name;
            original.edited = edited.edited;
            original.mode = edited.mode;
            original.strength = edited.strength;
            original.position = edited.position;
            original.intensity = edited.intensity;
            original.dimLevel = edited.dimLevel;
            original.color.setColor(edited.color.getColor());
            // The copy has to finish before the original is selected, so the manager selects an
            // object that already holds the edited values; pending is cleared last.
            filterManager.selectFilter((Filter) filterManager.pending);
            filterManager.pending = null;
        }

        // Hide the save button
        saveButton.hide();

        // Show success snackbar
        FilterUtils.showSnackbar(requireActivity().findViewById(R.id.fab_layout),
                R.string.snackbar_filter_saved_message);

        // Add edited filter to the filter list
        if (!((ArrayList) filterManager.secondary).contains(filterManager.current))
            ((ArrayList) filterManager.secondary).add(filterManager.current);

        // Mark the current filter inactive while filtering is paused
        if (!settings.isFilterPlaying())
            ((Filter) filterManager.current).inactive = true;

        // Back navigation is the last step, so the list insertion and the inactive flag are
        // already in place when the screen closes.
        requireActivity().onBackPressed();
    }

    /**
     * UI Refresh Helpers
     */
    public final void updateSliders() {
        // Skipped unless the fragment is added and a filter is ready, because the loop reads current.
        if (!isAdded() || !filterManager.isFilterReady()) return;

        // Restore slider progress from global filterManager instance
        nameField.setText(((Filter) filterManager.current).name);
        // The divisors scale stored values into each slider's range: an intensity of 166 gives
        // progress 100, and a dimLevel of 121 gives round(50.0) = 50, matching the 0 to 100 range
        // set in onCreateView. Color channels are used as stored.
        for (int i = 0; i < 6; ++i) {
            SliderView slider = sliders[i];
            // Binding happens before setProgress, so the progress computed below is the last value
            // this loop writes to the slider.
            sliderHelper.bindSlider(slider, i);

            FilterManager manager = FilterManager.getSingleton(slider.getContext());
            int progress;
            switch (i) {
                case 0:
                    progress = Math.round(((Filter) manager.current).intensity / 1.66F);
                    break;
                case 1:
                    progress = Math.round(((Filter) manager.current).dimLevel / 2.42F);
                    break;
                case 2:
                    progress = ((Filter) manager.current).color.red;
                    break;
                case 3:
                    progress = ((Filter) manager.current).color.green;
                    break;
                case 4:
                    progress = ((Filter) manager.current).color.blue;
                    break;
                case 5:
                    progress = ((Filter) manager.current).color.alpha;
                    break;
                default:
                    // Not reached while the loop bound is 6, since indices 0 to 5 all have cases.
                    throw new InvalidParameterException();
            }
            slider.setProgress(progress);
        }
    }

    /**
     * Filter.mode must be 0 to 2, or indexing presetButtons throws. With no ready filter, button 0
     * is selected.
     */
    public final void updatePresetButtons() {
        // Unselect previously selected option
        for (LinearLayout optionButton : presetButtons)
            optionButton.setTag(false);

        // Select new option
        int selection = filterManager.isFilterReady() ? ((Filter) filterManager.current).mode : 0;
        // All tags are reset to false above, and then exactly one button, the one indexed by the
        // current mode, gets true.
        presetButtons[selection].setTag(true);

        // Update each option's style
        for (int i = 0; i < 3; ++i) {
            // Button 0 has its label at child 0. Buttons 1 and 2 keep the lock icon at child 0,
            // which onCreateView may hide, and their label at child 1.
            int textIndex = i == 0 ? 0 : 1;

            ((TextView) presetButtons[i].getChildAt(textIndex)).setTextColor(FilterUtils.resolveThemeAttribute(requireContext(),
                    R.attr.text_color_secondary));

            TypedValue value = new TypedValue();
            requireContext().getTheme().resolveAttribute(R.attr.options_button_bg, value, true);
            // Every button, selected or not, gets its themed background reloaded and tinted with
            // itemBackground, which replaces an orange tint left from an earlier selection.
            presetButtons[i].setBackgroundResource(value.resourceId);

            presetButtons[i].getBackground().setColorFilter(FilterUtils.resolveThemeAttribute(requireContext(),
                    R.attr.itemBackground), PorterDuff.Mode.SRC_ATOP);
        }

        // Style selected button
        int selectedButton = filterManager.isFilterReady() ? ((Filter) filterManager.current).mode : 0;
        LinearLayout selectedPresetButton = presetButtons[selectedButton];

        Drawable buttonMask = selectedPresetButton.getBackground();
        // The selected button's background, already tinted in the loop, is tinted again with the
        // accent color, and its label is turned white.
        buttonMask.setColorFilter(getResources().getColor(R.color.orangeA400), PorterDuff.Mode.SRC_ATOP);
        selectedPresetButton.setBackground(buttonMask);

        int textIndex = selectedButton == 0 ? 0 : 1;
        ((TextView) selectedPresetButton.getChildAt(textIndex)).setTextColor(Color.WHITE);
    }

    public final void updateOverlayPreview() {
        // Nothing happens until onCreateView has found the preview view.
        if (overlayPreview != null)
            if (!settings.isFilterPlaying() || !filterManager.isFilterReady()) {
                // A paused or unready filter sends the preview to 0 instead of the filter color.
                FilterUtils.animateBackgroundColor(overlayPreview, 50, 0);
            } else {
                // The longer 550 duration is used only when animating toward the real filter
                // color.
                FilterUtils.animateBackgroundColor(overlayPreview, 550,
                        filterManager.getFilterColor());
            }
    }

    public final void updateSaveButton() {
        // Called on resume, after a slider is released, after a palette change and after a revert
        // or mode change, so the button follows hasUnsavedChanges.
        if (filterManager.hasUnsavedChanges())
            saveButton.show();
        else
            saveButton.hide();
    }


    /**
     * Filter Events
     */
    @Override
    public final void update(Observable observable, Object o) {
        ActionEvent event = (ActionEvent) o;
        switch (event.action) {
            case "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED":
                // While a slider is dragged, the preview is set directly to the color in the event
                // data, without animation, or made transparent while filtering is paused. Save
                // button visibility waits for SLIDER_RELEASED.
                int newColor = (int) event.data;
                if (overlayPreview != null) {
                    if (!settings.isFilterPlaying())
                        overlayPreview.setBackgroundColor(Color.TRANSPARENT);
                    else
                        overlayPreview.setBackgroundColor(newColor);
                }
                break;
            case "com.lannero.screenfilterlibrary.util.SLIDER_RELEASED":
                updateSaveButton();
                break;
            case "com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED":
                // A palette change refreshes the preview, the color picker and the save button,
                // but not the sliders or the preset buttons.
                updateOverlayPreview();

                // Update the color picker
                paletteHelper.updateColorPicker(paletteCard, paletteContainer, paletteLabel);

                // Update save button
                updateSaveButton();
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER":
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER":
                updateOverlayPreview();
                break;
            case "com.lannero.screenfilterlibrary.util.FILTER_REVERTED":
                // A revert shows its snackbar and then runs the full refresh of the mode-change
                // case below.
                FilterUtils.showSnackbar(requireActivity().findViewById(R.id.fab_save_layout), R.string.snackbar_filter_restored_message);
                // fall through
            case "com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED":
                updateOverlayPreview();

                // Fetch changes from global filterManager
                updateSliders();

                // Update preset option buttons
                updatePresetButtons();

                // Update save button visibility
                updateSaveButton();

                // Update the color picker
                paletteHelper.updateColorPicker(paletteCard, paletteContainer, paletteLabel);
                break;
            case "com.lannero.screenfilterlibrary.util.SAFE_FILTER_VALUES_EXCEEDED_DIALOG_CLOSED":
                // Each slider's listener is replaced with a new SliderChangeListener for the same
                // index, as in onCreateView.
                for (int i = 0; i < 6; ++i) {
                    sliders[i].setOnSeekBarChangeListener(new SliderChangeListener(sliders[i], i));
                }
                break;
            case "com.lannero.screenfilterlibrary.util.KEYBOARD_DISMISSED":
                // Only the name field and the sliders are reloaded from the manager here.
                updateSliders();
                break;
            case "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_POSITIVE":
                // A positive answer in the save dialog goes through the same path as the save
                // button.
                saveFilter();
                break;
        }
    }

    /**
     * Fragment Instantiation
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        filterManager = FilterManager.getSingleton(context);
        settings = AppPreferences.getInstance(context);
        Adapter helper = new Adapter();
        // The palette helper gets an animation delegate built from two JSON asset names.
        helper.delegate = new JsonAnimations(context, new String[]{"check+.json", "check-.json"});
        paletteHelper = helper;
        // onAttach runs before onCreateView, so these arrays exist with their fixed sizes of six
        // and three before onCreateView fills them and onResume reads them.
        sliders = new SliderView[6];
        presetButtons = new LinearLayout[3];
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_edit_filter, container, false);

        // Initialise fragment helpers
        handler = new Handler();

        // Listener for updating whether save button is shown
        ScrollView scrollView = rootView.findViewById(R.id.edit_filter_scroll_layout);
        // The handler is created first because this listener hides the save button while there are
        // unsaved changes and reschedules a callback on that handler.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollChangedListener(0, this)
        );

        // Initialise FAB
        saveButton = rootView.findViewById(R.id.fab_save);
        saveButton.setOnClickListener(new ButtonClickListener(4, this));
        TooltipCompat.setTooltipText(saveButton, getString(R.string.tooltip_save_filter));

        // Initialise preview and name field
        overlayPreview = rootView.findViewById(R.id.overlay_preview);
        nameField = rootView.findViewById(R.id.edit_filter_text_name);

        // Initialise filter preset option buttons
        presetButtons[0] = rootView.findViewById(R.id.button_temperature);
        presetButtons[1] = rootView.findViewById(R.id.button_color);
        presetButtons[2] = rootView.findViewById(R.id.button_rgb);

        // The lock icon on buttons 1 and 2 stays visible only when isNewUser is true, pro is not
        // purchased and the remote unlockMoreProFeatures flag is off. Button 0's child 0 is never
        // touched here.
        for (int i = 0; i < 3; ++i) {
            // Hide the lock icon when the extra presets are available
            if (i != 0 && (!settings.preferences.getBoolean("isNewUser", false)
                    || settings.isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockMoreProFeatures")))
                presetButtons[i].getChildAt(0).setVisibility(View.GONE);

            // Handle preset button clicks
            presetButtons[i].setOnClickListener(new ButtonClickListener(10, presetButtons));
            // Tags start false; onResume then calls updatePresetButtons, which marks one button
            // true.
            presetButtons[i].setTag(false);
        }

        // Initialise palette color picker
        paletteCard = rootView.findViewById(R.id.palette);
        paletteLabel = rootView.findViewById(R.id.text_palette);
        paletteContainer = rootView.findViewById(R.id.view_palette);

        // Adjust palette size so it fits into parents ignoring paddings to look like a square/circle
        int paletteWidth = getResources().getDisplayMetrics().widthPixels -
                (getResources().getDimensionPixelSize(R.dimen.card_view_padding) * 2) -
                (getResources().getDimensionPixelSize(R.dimen.palette_left_right_margin) * 2) -
                (getResources().getDimensionPixelSize(R.dimen.palette_divider_width) * 7);
        // The width left for eight tiles is the screen width minus card padding and palette
        // margins on both sides and seven dividers, divided by eight; that tile width becomes the
        // row height. For a 1080 px screen, 16 px padding, 8 px margins and 4 px dividers: 1080 -
        // 32 - 16 - 28 = 1004, and 1004 / 8 in integer arithmetic gives 125.
        paletteContainer.getLayoutParams().height = Math.round(paletteWidth / 8);

        paletteHelper.updateColorPicker(paletteCard, paletteContainer, paletteLabel);

        // Set on-click listeners on card view colour items to select the colour
        for (int i = 0; i < 8; i++) {
            // Only the even child indices 0 to 14 are cast to CardView and treated as tiles; the
            // children between them are skipped.
            CardView colorCard = (CardView) paletteContainer.getChildAt(i * 2);
            colorCard.setOnClickListener(new PaletteTileClickListener(paletteContainer, i));
        }

        LinearLayout slidersView = rootView.findViewById(R.id.sliders);

        // Instantiate slider helper
        sliderHelper = new SliderHelper(26);
        // Each slider is built in code. The layout is inflated into the SliderView itself, and its
        // seekBar and two text fields are assigned from that layout before any label or range is
        // set.
        for (int i = 0; i < 6; ++i) {
            SliderView slider = new SliderView(getContext());
            slider.index = i;
            View.inflate(slider.getContext(), R.layout.view_slider, slider);
            slider.setClickable(true);
            slider.setOrientation(LinearLayout.VERTICAL);
            slider.seekBar = slider.findViewById(R.id.seekBar);
            slider.titleText = slider.findViewById(R.id.text_slider);
            slider.progressText = slider.findViewById(R.id.text_progress);
            sliders[i] = slider;

            // Label and range of each slider
            switch (i) {
                // The tag equals the index, 0 to 5. Intensity and dim run to 100, the color
                // channels to 255, and alpha stops at 230.
                case 0:
                    sliders[i].setTag(0);
                    sliders[i].setText(R.string.text_intensity);
                    sliders[i].setMax(100);
                    break;
                case 1:
                    sliders[i].setTag(1);
                    sliders[i].setText(R.string.text_dim);
                    sliders[i].setMax(100);
                    break;
                case 2:
                    sliders[i].setTag(2);
                    sliders[i].setText(R.string.text_red);
                    sliders[i].setMax(255);
                    break;
                case 3:
                    sliders[i].setTag(3);
                    sliders[i].setText(R.string.text_green);
                    sliders[i].setMax(255);
                    break;
                case 4:
                    sliders[i].setTag(4);
                    sliders[i].setText(R.string.text_blue);
                    sliders[i].setMax(255);
                    break;
                case 5:
                    sliders[i].setTag(5);
                    sliders[i].setText(R.string.text_alpha);
                    sliders[i].setMax(230);
                    break;
            }

            sliders[i].setOnSeekBarChangeListener(
                    new SliderChangeListener(sliders[i], i)
            );

            // Each slider starts at 0 and is bound to the current filter only when one is ready;
            // otherwise it stays at 0 until updateSliders, which checks readiness again, runs in
            // onResume.
            sliders[i].initProgress(0);

            // Apply the current filter to each slider
            if (FilterManager.getSingleton(sliders[i].getContext()).isFilterReady())
                sliderHelper.bindSlider(sliders[i], i);

            slidersView.addView(sliders[i]);
        }

        return rootView;
    }
}
