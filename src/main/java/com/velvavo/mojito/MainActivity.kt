/*
 * Hosts the app's navigation graph and runs the shared toolbar: the title shows the selected date,
 * a dropdown icon, a back icon and a next button that fragments can control. MainViewModel's
 * dateYMD and dateYM LiveData drive the title through observers, but only while the matching
 * destination is current. Tapping the title opens a day calendar dialog, or a month calendar
 * dialog once the month data has been fetched. A bobbing tooltip on the title depends on
 * changeDateTooltipShownDate, which links the title tap, the show check and the animation's repeat
 * listener. initNavigation must run before the other setup, because they read navController.
 */
package com.velvavo.mojito

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.velvavo.mojito.base.PurchaseBaseActivity
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.Lm
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.common.utils.animation.Ease
import com.velvavo.mojito.common.utils.animation.EasingInterpolator
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.showNetworkFailPopup
import com.velvavo.mojito.databinding.ActivityMainBinding
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.calendar.DateType
import com.velvavo.mojito.main.calendar.DayCalendarDialogFragment
import com.velvavo.mojito.main.calendar.MonthCalendarDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

class MainActivity : PurchaseBaseActivity() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val mainViewModel by viewModel<MainViewModel>()

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Holds today's day string once the user has tapped the title, so
     * isNeedToShowDateChangedTooltip stops returning true for that day; null makes a running
     * tooltip animation cancel itself.
     */
    internal var changeDateTooltipShownDate: String? = null
    /**
     * Kept so a new tooltip animation can cancel the one started before it.
     */
    private var changeDateTooltipAnimation: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        setContentView(binding.root)

        // navController is lateinit and assigned in initNavigation, so the bindings and observers
        // set up after it can read it.
        initNavigation()
        initBindings()
        initObservers()
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false at mainFragment, the only top-level destination, so the call
        // falls back to super there.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating, so these destinations show an empty menu.
        if (navController.currentDestination?.isNoToolbarScreen() == true) return true

        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentFragment = navController.currentDestination?.id
        // Only mainFragment handles its own items; every other destination defers to super.
        if (currentFragment != R.id.mainFragment) return super.onOptionsItemSelected(item)

        when (item.itemId) {
            R.id.menu_cocktail -> {
                // Derives the month from the selected day, falling back to today when the day is
                // null or unparsable, so the collection screen opens on the selected day's month.
                val dateYM = mainViewModel.dateYM
                val dateDay = mainViewModel.dateYMD.value ?: MojitoDateFormat.Day.format(Date())
                dateYM.value = MojitoDateFormat.Month.format(MojitoDateFormat.Day.parse(dateDay) ?: Date())
                navController.navigateSafely(R.id.action_mainFragment_to_cocktailCollectionFragment)
            }
            else -> { navController.navigateSafely(R.id.action_mainFragment_to_moreInfoFragment) }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing this makes a running tooltip animation cancel itself at its next repeat.
        changeDateTooltipShownDate = null
    }

    // - ## Navigation ## -
    private fun initNavigation() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The cast throws if the layout has no fragment with this id.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        navController = navHostFragment.navController

        appBarConfiguration = AppBarConfiguration.Builder(R.id.mainFragment).build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Each destination change first resets the toolbar to defaults: no loading view, no title,
        // back icon, 20dp title and hidden next button. Per-screen changes such as
        // changeToolbarTextAsCustomString's 16dp size therefore last only until the next
        // navigation.
        navController.addOnDestinationChangedListener { _, nd, _ ->
            hideLoadingView()

            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_icon)
            binding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f)

            with (binding.nextButton) {
                visibility = View.GONE
            }
            // The dropdown icon is drawn at the end of the title only on destinations that are not
            // in isNoToolbarScreen.
            if (nd.isNoToolbarScreen()) {
                binding.toolbarTitle.setCompoundDrawables(null, null, null, null)
            } else {
                binding.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_main_more_dropdown, 0)
            }

            // Only these two screens show the next button, labelled finish; the fragments supply
            // its listener and enabled state through the public methods below.
            when (nd.id) {
                R.id.changeNicknameFragment, R.id.changePasswordFragment -> {
                    with (binding.nextButton) {
                        visibility = View.VISIBLE
                        text = getString(R.string.finish)
                    }
                }
            }
        }
    }

    /**
     * Lists ten destinations that get no options menu and no dropdown icon on the title.
     */
    private fun NavDestination.isNoToolbarScreen(): Boolean {
        return  id == R.id.singleCocktailResultFragment ||
                id == R.id.noShakeItCocktailCollectionFragment ||
                id == R.id.noShakeItCocktailResultFragment ||
                id == R.id.moreInfoFragment ||
                id == R.id.myInfoFragment ||
                id == R.id.settingFragment ||
                id == R.id.changeNicknameFragment ||
                id == R.id.changePasswordFragment ||
                id == R.id.aboutMojitoFragment ||
                id == R.id.statisticsFragment
    }

    // - ## Bindings ## -
    private fun initBindings() {
        with (binding) {
            // A debounced tap always hides the tooltip and records today, so the tooltip check
            // returns false for the rest of the day when the selected date is today.
            toolbarTitle.setOnDebounceClickListener {
                changeDateTooltip.visibility = View.GONE
                changeDateTooltipShownDate = MojitoDateFormat.Day.format(Date())

                when (navController.currentDestination?.id) {
                    R.id.mainFragment -> {
                        showDialog(TAG_DAY_CALENDAR_DIALOG) {
                            val ymd = mainViewModel.dateYMD.value
                            DayCalendarDialogFragment.newInstance(ymd)
                        }
                    }
                    R.id.cocktailCollectionFragment -> {
                        // The month calendar needs a network fetch before its dialog can be built,
                        // so it goes through showMonthCalendar.
                        showMonthCalendar()
                    }
                    else -> {}
                }
            }
        }
    }

    // - ## Observers ## -
    private fun initObservers() {
        with (mainViewModel) {
            // A date change made while another destination is current is not reapplied by this
            // observer on return, because LiveData does not redeliver an unchanged value to an
            // active observer.
            dateYMD.observe(this@MainActivity) {
                val currentDestination = navController.currentDestination
                if (currentDestination?.id == R.id.mainFragment) {
                    changeToolbarTextAsCurrentDate(it, DateType.YEAR_MONTH_DAY)
                }
            }
            dateYM.observe(this@MainActivity) {
                val currentDestination = navController.currentDestination
                if (currentDestination?.id == R.id.cocktailCollectionFragment) {
                    changeToolbarTextAsCurrentDate(it, DateType.YEAR_MONTH)
                }
            }
        }
    }

    // - ## Request ## -
    fun showMonthCalendar() {
        // Runs in the activity's lifecycle scope, so the request is cancelled on destroy. The
        // dialog opens only on Success; any other response shows a failure popup that contains the
        // response.
        lifecycleScope.launch {
            when (val response = mojitoApiClient.getCocktailYearMonthCalendar()) {
                is NetworkResponse.Success -> {
                    showDialog(TAG_MONTH_CALENDAR_DIALOG) {
                        MonthCalendarDialogFragment.newInstance(response.data)
                    }
                }
                else -> {
                    val msg = "달력 정보가져오기(statistics/ym) 실패 => $response"
                    showNetworkFailPopup(msg)
                }
            }
        }
    }

    // - ## Etc ## -
    fun changeToolbarTextAsCurrentDate(date: String?, dateType: DateType) {
        // Parses with the input format that matches dateType and reformats with its dot format. A
        // null date leaves the title unchanged, and an unparsable one shows today.
        when (dateType) {
            DateType.YEAR_MONTH_DAY -> {
                date?.let {
                    val parsedDate = MojitoDateFormat.Day.parse(it)
                    binding.toolbarTitle.text = MojitoDateFormat.DotDay.format(parsedDate ?: Date())
                }
            }
            DateType.YEAR_MONTH -> {
                date?.let {
                    val parsedDate = MojitoDateFormat.Month.parse(it)
                    binding.toolbarTitle.text = MojitoDateFormat.DotMonth.format(parsedDate ?: Date())
                }
            }
            else -> {}
        }
    }

    fun changeToolbarTextAsCustomString(title: String) {
        // Uses a smaller size than the 20dp that the destination listener restores on the next
        // navigation.
        binding.toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
        binding.toolbarTitle.text = title
    }

    fun changeNextButtonState(enableStatus: Boolean) {
        binding.nextButton.isEnabled = enableStatus
    }

    fun isNextButtonEnable(): Boolean = binding.nextButton.isEnabled
    fun changeNextButtonListener(listener: (View) -> Unit) {
        // Replaces any earlier listener on the button, and the new one is debounced.
        binding.nextButton.setOnDebounceClickListener { listener(it) }
    }

    fun showChangeDateTooltipIfNeed() {
        // Hides a leftover tooltip when the show conditions no longer hold.
        if (!isNeedToShowDateChangedTooltip()) {
            binding.changeDateTooltip.visibility = View.GONE
            return
        }
        // Returns early while the tooltip is already visible, so the running animation is not
        // restarted.
        if (binding.changeDateTooltip.visibility == View.VISIBLE) return

        binding.changeDateTooltip.visibility = View.VISIBLE
        binding.changeDateTooltip.translationY = 0f
        val pixel10f = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        // Moves the tooltip up by 10dp and back, 1333 ms each way, with no end; it stops only
        // through the repeat check or a later call here.
        val tooltipAnimation = ObjectAnimator.ofFloat(binding.changeDateTooltip, View.TRANSLATION_Y, -pixel10f).apply {
            duration = 1333
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = EasingInterpolator(Ease.SINE_IN)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) { }
                override fun onAnimationEnd(animator: Animator) { }
                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationRepeat(animator: Animator) {
                    Lm.d("$changeDateTooltipShownDate => animating... tranY = ${binding.changeDateTooltip.translationY}")
                    // Checked once per cycle, so hiding the tooltip or clearing the shown date
                    // stops the animation within about 1333 ms.
                    if (binding.changeDateTooltip.visibility == View.GONE || changeDateTooltipShownDate == null) {
                        this@apply.cancel()

                        // 방어코드 - 애니메이션 취소 후 tooltip 업데이트
                        binding.changeDateTooltip.visibility = View.GONE
                    }
                }
            })
        }
        // A tooltip hidden and shown again within one cycle would keep the earlier animator running,
        // since its repeat check sees the view visible again.
        changeDateTooltipAnimation?.cancel()
        changeDateTooltipAnimation = tooltipAnimation
        tooltipAnimation.start()
    }

    fun hideChangeDateTooltip() {
        binding.changeDateTooltip.visibility = View.GONE
    }

    /**
     * Returns true only between midnight and 03:59 local time, when the selected day equals today
     * and the title has not been tapped today. For example, at hour 2 with today selected and no
     * tap it returns true; at hour 4 or later it returns false.
     */
    private fun isNeedToShowDateChangedTooltip(): Boolean {
        val calendar = Calendar.getInstance().apply { time = Date() }
        val now = calendar.get(Calendar.HOUR_OF_DAY)

        if (now < 4) {
            mainViewModel.dateYMD.value?.let { selectDate ->
                val currentDate = MojitoDateFormat.Day.format(calendar.time)
                if (currentDate == selectDate) {
                    if (changeDateTooltipShownDate == selectDate) {
                        return false
                    }
                    // Replaces any stale value with a non-null one, so the repeat listener's null
                    // check keeps the animation running.
                    changeDateTooltipShownDate = ""
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * These tags are passed to showDialog together with each dialog's factory.
         */
        private const val TAG_DAY_CALENDAR_DIALOG = "dayCalendarDialog"
        private const val TAG_MONTH_CALENDAR_DIALOG = "monthCalendarDialog"
    }
}
