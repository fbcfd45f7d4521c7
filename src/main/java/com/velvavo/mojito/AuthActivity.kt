/*
 * Runs the sign-in flow: a navigation host whose screens share one toolbar title and one bottom
 * "next" button, which fragments relabel, enable and rewire through this activity's public
 * methods. A destination listener sets the button's label and visibility for each screen. After
 * login, syncUserInfoThenMoveToMain stores the token and user info, then fetches the months that
 * have shake records. It copies each month's daily records into local storage, then opens
 * MainActivity and finishes. A failed user-info or month-list request shows a network-failure
 * popup and leaves the activity open.
 */
package com.velvavo.mojito

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.get
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.base.BaseActivity
import com.velvavo.mojito.common.db.DailyCocktail
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showNetworkFailPopup
import com.velvavo.mojito.databinding.ActivityAuthBinding
import com.velvavo.mojito.main.MainRepository
import java.util.Date
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin

class AuthActivity : BaseActivity() {
    private val binding by lazy { ActivityAuthBinding.inflate(layoutInflater) }
    /**
     * Both repositories are resolved from Koin on first use, with no locking, so they are meant to
     * be touched only from the main thread.
     */
    private val authRepo by lazy<AuthRepository>(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val mainRepo by lazy<MainRepository>(LazyThreadSafetyMode.NONE) { getKoin().get() }
    // navigation
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    /**
     * The three navigation fields are assigned in initNavigation; reading them before onCreate has
     * run throws.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup toolbar
        setSupportActionBar(binding.toolbar)
        // The binding was already inflated by the toolbar access above, and its root becomes the
        // content view, so the layout's toolbar serves as the action bar.
        setContentView(binding.root)

        initNavigation()
    }

    override fun onStart() {
        super.onStart()
        MojitoApp.prefs.isOnAuthActivity = true
    }

    override fun onStop() {
        super.onStop()
        // isOnAuthActivity is true only between onStart and onStop.
        MojitoApp.prefs.isOnAuthActivity = false
        // Hides a loading view that an unfinished sync may have left showing.
        hideLoadingView()
    }

    private fun initNavigation() {
        // The built-in title is hidden; screen titles go to toolbarTitle through
        // changeToolbarText.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // loginFragment is the only top-level destination, so it gets no up arrow, while every
        // other screen does.
        appBarConfiguration = AppBarConfiguration.Builder(R.id.loginFragment).build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // Set again on each change so every destination shows the custom back icon.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_icon)
            // For example, loginPasswordFindFragment shows "send", loginPasswordFragment or
            // signUpNicknameFragment shows "finish", and any other screen shows "next".
            when (destination.id) {
                R.id.loginPasswordFindFragment -> {
                    binding.nextButton.text = getString(R.string.send)
                }
                R.id.loginPasswordFragment, R.id.signUpNicknameFragment -> {
                    binding.nextButton.text = getString(R.string.finish)
                }
                else -> {
                    binding.nextButton.text = getString(R.string.next)
                }
            }
            binding.nextButton.visibility =
                if (destination.id == R.id.loginFragment || destination.id == R.id.splashFragment || destination.id == R.id.tutorialFragment) {
                    View.GONE
                } else View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val previousDestination = navController.previousBackStackEntry?.destination
        when (previousDestination) {
            // graph[id] throws if loginFragment is missing from the graph; on a match, the
            // keyboard is closed before returning to the login screen.
            navController.graph[R.id.loginFragment] -> {
                val followingView = currentFocus
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    followingView?.windowToken,
                    0
                ) // followingView 에서 emm으로 키패드 사라지게 하기
            }
        }
        // If the controller cannot go up, the default activity handling is used.
        return (navController.navigateUp() || super.onSupportNavigateUp())
    }

    fun changeToolbarText(newText: String) {
        binding.toolbarTitle.text = newText
    }

    fun changeNextButtonState(enableStatus: Boolean) {
        binding.nextButton.isEnabled = enableStatus
    }

    fun isNextButtonEnable(): Boolean = binding.nextButton.isEnabled

    /**
     * Fragments call this so that the shared button runs their own action, with debounced clicks.
     */
    fun changeNextButtonListener(listener: (v: View) -> Unit) {
        binding.apply {
            nextButton.setOnDebounceClickListener {
                listener(it)
            }
        }
    }

    /**
     * The token is saved before the request, so it stays stored even when fetching user info
     * fails. Success continues into syncShakeDateList; any other response shows the popup and
     * stops.
     */
    suspend fun syncUserInfoThenMoveToMain(accessToken: String) {
        showLoadingView()
        MojitoApp.prefs.accessToken = accessToken
        val resp = authRepo.getUserInfo(accessToken)
        hideLoadingView()
        when (resp) {
            is NetworkResponse.Success -> {
                val userInfo = resp.data
                MojitoApp.prefs.userInfo = userInfo
                syncShakeDateList()
            }
            else -> {
                showNetworkFailPopup("UserInfo 가져오기 실패! => $resp")
            }
        }
    }

    /**
     * On success, MainActivity starts after the loop even if some months failed, because
     * syncShakeMonthly only shows a popup and does not stop the loop.
     */
    private suspend fun syncShakeDateList() {
        showLoadingView()
        val resp = authRepo.getShakeDateList()
        hideLoadingView()
        when (resp) {
            is NetworkResponse.Success -> {
                val shakeDateList = resp.data
                showLoadingView()
                // Months are fetched one after another under a single loading view; for example, a
                // list of three months makes three sequential requests.
                for (cocktailYearMonthCount in shakeDateList) {
                    syncShakeMonthly(cocktailYearMonthCount.yearMonth)
                }
                hideLoadingView()

                startActivity(createIntent(MainActivity::class.java))
                finish()
            }
            else -> {
                showNetworkFailPopup("ShakeDateList 가져오기 실패! => $resp")
            }
        }
    }

    private suspend fun syncShakeMonthly(shakeYearMonthDate: String) {
        when (val resp = mainRepo.getMonthlyShakeIt(shakeYearMonthDate)) {
            is NetworkResponse.Success -> {
                val shakeMonthlyInfo = resp.data
                // Each daily entry writes both a DailyShakeIt and a DailyCocktail under the same
                // date.
                for (shakeDetailInfo in shakeMonthlyInfo.dailyShakeList) {
                    val yearMonthDay = shakeDetailInfo.yearMonthDay
                    val dailyShakeHistId = shakeDetailInfo.dailyShakeHistId
                    val emojiList = shakeDetailInfo.dailyEmojiList.map {
                        // Each emoji id is mapped to its EmojiType and paired with its score.
                        Emoji(EmojiType.getEmojiTypeById(it.emojiId), it.score)
                    }
                    mainRepo.insertDailyEmoji(
                        DailyShakeIt(
                            date = yearMonthDay,
                            isShakeIt = true,
                            shakeItId = dailyShakeHistId,
                            emojis = emojiList
                        )
                    )
                    mainRepo.insertDailyCocktail(
                        DailyCocktail(
                            date = shakeDetailInfo.yearMonthDay,
                            cocktail = shakeDetailInfo.cocktail
                        )
                    )
                }
                // Runs only after a month succeeds, and each later successful month overwrites the
                // time.
                MojitoApp.prefs.dbUpdatedTime = Date()
            }
            else -> {
                showNetworkFailPopup("ShakeMonth 가져오기 실패!($shakeYearMonthDate) => $resp")
            }
        }
    }
}
