/*
 * An abstract activity base that connects to Google Play Billing, loads the prices of two in-app
 * products and runs the one-time purchase of the gold product. onCreate builds the billing client
 * and starts its connection. A successful setup triggers querySkuDetails, which stores the gold
 * SkuDetails in targetSku and pushes whole-unit prices into GoldViewModel. purchaseMojitoGold
 * needs targetSku to be set. Its result arrives in the purchases listener, which chains
 * handlePurchase, acknowledgePurchase and sendInAppPayment to acknowledge the purchase, report it
 * to the server and update the view model, hiding the loading dialog on each exit path.
 */
package com.velvavo.mojito.base

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.common.LogTag
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.Lm
import com.velvavo.mojito.common.utils.extensions.clearTop
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.showCommonYesPopup
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.showPaymentFailPopup
import com.velvavo.mojito.common.utils.extensions.singleTop
import com.velvavo.mojito.gold.BecomeGoldDialogFragment
import com.velvavo.mojito.gold.GoldViewModel
import com.velvavo.mojito.gold.MojitoGoldDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class PurchaseBaseActivity : BaseActivity() {
  /**
   * Null before onCreate and after onDestroy; every call goes through ?., so billing calls made
   * after teardown do nothing and return null.
   */
  private var billingClient: BillingClient? = null
  /**
   * Stays null until querySkuDetails finds both products, and purchaseMojitoGold does nothing
   * while it is null.
   */
  private var targetSku: SkuDetails? = null
  private val goldViewModel by viewModel<GoldViewModel>()

  protected val mojitoApiClient: MojitoMainApiClient by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initBillings()
  }

  override fun onResume() {
    super.onResume()
    // Checked on every return to the foreground, so a logout elsewhere sends the user to
    // AuthActivity and closes this screen.
    if (!MojitoApp.prefs.isLoggedIn()) {
      startActivity(createIntent(AuthActivity::class.java).clearTop().singleTop())
      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    billingClient?.endConnection()
    billingClient = null
  }

  /**
   * 인앱 결제 초기화
   */
  private fun initBillings() {
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchase ->
      Lm.rd(
        "Received purchase!! " +
          "billingResult.responseCode => ${billingResult.responseCode}" +
          " ///// purchases => $purchase" +
          " ///// billingResult.debugMsg => ${billingResult.debugMessage}"
      )

      // Branches are tested in order, so an OK code with a null purchase list falls through to the
      // generic failure popup.
      when {
        // 결제 성공일 경우
        billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null -> {
          // One coroutine handles the purchases one after another, so each purchase waits for the
          // previous one's server report; it is cancelled with the activity's lifecycle.
          lifecycleScope.launch {
            purchase.forEach {
              handlePurchase(it)
            }
          }
        }

        // 사용자 결제 취소
        billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
          hideLoadingDialog()
        }

        // 구매하려는 아이템이 이미 구매한 아이템일 경우
        billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
          val bigText = getString(R.string.popup_exist_payment_history_big_text)
          val middleText = getString(R.string.popup_exist_payment_history_middle_text)
          showCommonYesPopup(bigText, middleText)
          hideLoadingDialog()
        }

        // 그 외 결제 실패
        else -> {
          showPaymentFailPopup("구매가 실패했습니다. responseCode=${billingResult.responseCode}")
          hideLoadingDialog()
        }
      }
    }

    billingClient = BillingClient.newBuilder(this)
      .setListener(purchasesUpdatedListener)
      .enablePendingPurchases()
      .build()
      .apply {
        /**
         * 결제 연결
         */
        startConnection(object : BillingClientStateListener {
          override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Any other setup code leaves targetSku null, and the purchase button then has no
            // effect.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
              // 결제 연결 성공!
              lifecycleScope.launch { querySkuDetails() }
            }
          }

          // The disconnect is only logged; no reconnection is attempted here.
          override fun onBillingServiceDisconnected() {
            Lm.re(
              "결제 연결시작 실패! => billingClient: $billingClient",
              LogTag.MOJITO_PAYMENT_FAIL.name
            )
          }
        })
      }
  }

  /**
   * 결제 완료 이력 확인하고 팝업을 띄우도록 처리
   */
  fun restorePurchase() {
    // A user already marked as paid gets the become-gold dialog with false, and the store is not
    // queried.
    if (MojitoApp.prefs.userInfo?.isPaid.isTrue()) {
      showDialog(DIALOG_MOJITO_GOLD_BECOME) { BecomeGoldDialogFragment.newInstance(false) }
      return
    }

    // Only a cached purchase of the gold SKU for this app's package counts; a null billingClient
    // also yields null and the "no history" popup.
    val purchase =
      billingClient?.queryPurchases(BillingClient.SkuType.INAPP)?.purchasesList?.firstOrNull {
        it.packageName == packageName && it.sku == MOJITO_GOLD_ID
      }

    if (purchase == null) {
      val bigText = getString(R.string.popup_no_payment_history_big_text)
      val middleText = getString(R.string.popup_no_payment_history_middle_text)
      showCommonYesPopup(bigText, middleText)
    } else {
      val bigText = getString(R.string.popup_exist_payment_history_big_text)
      val middleText = getString(R.string.popup_exist_payment_history_middle_text)
      showCommonYesPopup(bigText, middleText)
    }
  }

  /**
   * SKU (재고 관리 항목) 리스트 조회하기
   * 멀티쓰레딩: Dispatcher.IO
   */
  private suspend fun querySkuDetails() {
    // Only MOJITO_GOLD_ID is sold; the second product is read solely for its price, shown as the
    // original price.
    val skuList = arrayListOf(MOJITO_GOLD_ID, ORIGINAL_PRICE_OF_MOJITO_GOLD_ID)
    val params = SkuDetailsParams.newBuilder()
    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

    // The query runs on the IO dispatcher and returns to the main thread of lifecycleScope for the
    // view model updates below.
    val skuDetailsResult = withContext(Dispatchers.IO) {
      billingClient?.querySkuDetails(params.build())
    }
    Lm.rd("SkuDetails => $skuDetailsResult")

    // The original-price product is checked first, so if it is missing the method returns before
    // targetSku is assigned and buying stays disabled.
    val originalPriceSkuDetails = skuDetailsResult?.skuDetailsList?.firstOrNull {
      it.sku == ORIGINAL_PRICE_OF_MOJITO_GOLD_ID
    } ?: return Lm.re(
      "모지또 골드 원래 가격에 대한 상품이 없음!",
      LogTag.MOJITO_PAYMENT_FAIL.name
    )

    targetSku = skuDetailsResult.skuDetailsList?.firstOrNull {
      it.sku == MOJITO_GOLD_ID
    } ?: return Lm.re(
      "모지또 골드 상품이 없음!",
      LogTag.MOJITO_PAYMENT_FAIL.name
    )

    // Long division truncates: 5_500_000_000 micros / 1_000_000 = 5500, while 990_000 micros gives
    // 0.
    val goldPrice = (targetSku!!.priceAmountMicros / MICRO_VAL).toInt()
    val originalPrice = (originalPriceSkuDetails.priceAmountMicros / MICRO_VAL).toInt()

    goldViewModel.goldPrice.value = goldPrice
    goldViewModel.originalPrice.value = originalPrice
  }

  /**
   * 구매한 상품이 유효한지 확인하고 검증절차를 거침
   */
  private suspend fun handlePurchase(purchase: Purchase) {
    Lm.rd("Purchase Start! => $purchase")
    // 1. 상태 확인
    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
      hideLoadingDialog()
      return showPaymentFailPopup("구매 실패! => purchaseState: ${purchase.purchaseState} ///// $purchase")
    }

    Lm.rd("Purchased but not acknowledged. AcknowledgePurchase start.")
    // The purchase is acknowledged with the store before the server is told about it.
    acknowledgePurchase(purchase)
    hideLoadingDialog()
  }

  /**
   * 결제 확인
   */
  private suspend fun acknowledgePurchase(purchase: Purchase) {
    // 2. 상품 수령절차 밟지 않았으면 acknowledge 하기
    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
      .setPurchaseToken(purchase.purchaseToken)
    // A null result, when the client has been torn down, is treated the same as a failed
    // acknowledgement.
    val ackPurchaseResult = withContext(Dispatchers.IO) {
      billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
    }

    // 2-1. acknowledgement가 성공적이면 자체 서버에 결제로그 남기기, 실패하면 fail
    if (ackPurchaseResult?.responseCode == BillingClient.BillingResponseCode.OK) {
      // The server report happens only after the store accepts the acknowledgement.
      sendInAppPayment(purchase)
    } else {
      Lm.re("Payment is not successfully acknowledged.", LogTag.MOJITO_PAYMENT_FAIL.name)
      hideLoadingDialog()
      showPaymentFailPopup("구매 확인 실패! ackPurchaseResult => $ackPurchaseResult")
    }
  }

  /**
   * 인앱결제 성공 통보 및 유저컬럼 변경
   */
  private suspend fun sendInAppPayment(purchase: Purchase) {
    val response = mojitoApiClient.sendInAppPayment(purchase.sku, purchase.purchaseToken)
    // The loading dialog is hidden once the server answers, whatever the outcome.
    hideLoadingDialog()
    if (response is NetworkResponse.Success) {
      // The view model receives the verify flag in both cases before the success dialog or failure
      // popup is shown.
      goldViewModel.changeGoldUser(response.data.verifySuccess)
      if (response.data.verifySuccess) {
        showDialog(DIALOG_MOJITO_GOLD_BECOME) { BecomeGoldDialogFragment.newInstance(true) }
      } else {
        // The server received the purchase but rejected verification, so the user is not shown as
        // gold.
        showPaymentFailPopup("구매 정보 전송 성공, 검증 실패! => response: $response ///// purchase: $purchase")
      }
    } else {
      showPaymentFailPopup("구매 정보 전송 실패! => response: $response ///// purchase: $purchase")
    }
  }

  /**
   * targetSku 로 인앱 구매 요청
   */
  fun purchaseMojitoGold() {
    // Without loaded SKU details nothing happens, and no loading dialog or error is shown.
    targetSku?.let { skuDetails ->
      val billingFlowParams =
        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
      showLoadingDialog()
      // A null code, from a torn-down client, is not OK and takes the failure branch. On OK the
      // dialog stays up until the purchases listener hides it.
      val responseCode = billingClient?.launchBillingFlow(this, billingFlowParams)?.responseCode
      Lm.rd("구매 플로우 => responseCode = $responseCode")

      if (responseCode != BillingClient.BillingResponseCode.OK) {
        showPaymentFailPopup("구매 시작 실패! => $responseCode")
        hideLoadingDialog()
      }
    }
  }

  companion object {
    private const val DIALOG_MOJITO_GOLD_BECOME = "mojito_gold_become_dialog"

    /**
     * Divisor that converts store prices in micros into whole currency units.
     */
    private const val MICRO_VAL = 1_000_000 // 1백만
    /**
     * Used both as the product queried for sale and as the SKU matched in restorePurchase.
     */
    const val MOJITO_GOLD_ID = "mojito_gold"
    private const val ORIGINAL_PRICE_OF_MOJITO_GOLD_ID = "original_price_of_mojito_gold"

    /**
     * Returns a new MojitoGoldDialogFragment, not an activity.
     */
    fun newInstance() = MojitoGoldDialogFragment()
  }
}
