/*
 * Grants coins when a purchase succeeds, and ignores the other billing callbacks.
 */
package com.fensalix.guessword;

import com.billing.BillingListener;
import com.billing.Product;
import com.fensalix.guessword.scene.RewardScreen;
import com.fensalix.guessword.state.SaveManager;

class PurchaseListener implements BillingListener {

    @Override
    public void onConsumableAvailable(String productId) {
    }

    @Override
    public void onPurchaseSucceeded(String productId) {
        int index = 0;

        // The prize comes from the SKU's position in productIds, so the second product gives index
        // 1 and adds RewardScreen.prizeScores[1]. An id that matches no product adds nothing.
        for(Product p : GameManager.productIds) {
            if(productId.contentEquals(p.sku)) {
                SaveManager.addCoins(RewardScreen.prizeScores[index]);
                break;
            }
            ++index;
        }
    }

    @Override
    public void onPurchaseFailed(String productId) {
    }

    @Override
    public void onSubscriptionAvailable(String productId) {
    }

}
