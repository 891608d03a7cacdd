// Stand-in for the in-app billing service that sells "remove adverts", which cannot be had here.
// No payment can be made, so it always answers unpaid and the adverts stay.
package standin.billing;

import android.content.Context;
import android.widget.Toast;

public class BillingService {

	public boolean isAdvertsRemoved() {
		return false;
	}

	public boolean buyRemoveAdverts(Context context) {
		Toast.makeText(context, "Payment is not available: the adverts stay.", Toast.LENGTH_SHORT).show();
		return isAdvertsRemoved();
	}
}
