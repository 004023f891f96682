/*
 * Fills the offer screen from stored preferences and follows the countdown that the
 * activity-scoped view model holds. While time is left it shows the remaining time as minutes and
 * seconds. At zero it clears both offer flags and restores the plain price.
 */
package upgrade;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lannero.eyeshield.R;

import java.util.Locale;

import app.filter.AppPreferences;
import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;
import viewmodel.AppViewModel;

/**
 * The upgrade screen's offer: the price, struck through beside the timed price while the timed
 * offer runs, with confetti and the countdown that the screen's view model keeps. When the
 * countdown ends the offer is over.
 */
public final class OfferFragment extends Fragment {
    public OfferFragment() {
        super(R.layout.fragment_offer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppPreferences preferences = AppPreferences.getInstance(requireContext());
        SharedPreferences prefs = preferences.preferences;
        // The fallback string is shown whenever no price has been stored yet.
        String price = prefs.getString("currentPrice", getString(R.string.offer_price_unknown));
        TextView priceView = view.findViewById(R.id.offerPrice);
        TextView oldPriceView = view.findViewById(R.id.offerOldPrice);
        priceView.setText(price);
        // While the timed offer is flagged as shown, the regular price moves to the old-price view
        // and the timed price takes the main one, with a single confetti burst of 100 pieces.
        if (preferences.isProTimerOfferShown()) {
            oldPriceView.setText(price);
            oldPriceView.setVisibility(View.VISIBLE);
            priceView.setText(prefs.getString("timedPrice", getString(R.string.offer_price_unknown)));
            KonfettiView confetti = requireActivity().findViewById(R.id.proConfetti);
            confetti.build().addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA).setDirection(0.0, 359.0).setSpeed(1f, 5f)
                    .setTimeToLive(2000L).addShapes(Shape.Square.INSTANCE).addSizes(new Size(12, 5f))
                    .setPosition(0f, 400f).burst(100);
        }
        TextView offerEnds = requireActivity().findViewById(R.id.offerEndsTextView);
        // Scoping the view model to the activity lets the countdown outlive this fragment's view
        // and be shared with others in the same activity.
        AppViewModel model = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        model.remainingTime.observe(getViewLifecycleOwner(), left -> {
            if (left > 0) {
                // Milliseconds become m:ss: 125000 gives 125000/60000 = 2 minutes and 125000/1000
                // % 60 = 5 seconds, shown as 2:05.
                offerEnds.setText(getString(R.string.offer_ends_pro_upgrade,
                        String.format(Locale.getDefault(), "%d:%02d", left / 60000, left / 1000 % 60)));
            } else {
                // A value of zero or less ends the offer: both stored flags are cleared and the
                // countdown and old-price views are hidden.
                preferences.setProTimerActive(false);
                preferences.setProOfferActive(false);
                requireActivity().findViewById(R.id.offerEndsContent).setVisibility(View.GONE);
                oldPriceView.setVisibility(View.GONE);
                priceView.setText(price);
            }
        });
    }
}
