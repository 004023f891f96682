/*
 * Compile-level stand-in: the upgrade screen's subscription body, which ProUpgradeActivity names
 * on a branch it never takes (useOfferFragment is always true).
 */
package upgrade;

import androidx.fragment.app.Fragment;

public final class ProFragment extends Fragment {
}
