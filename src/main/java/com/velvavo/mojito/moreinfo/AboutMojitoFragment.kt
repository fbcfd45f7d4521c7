/*
 * Builds an about screen. onCreateView inflates the layout into binding. initToolbar sets the
 * toolbar title when the host is MainActivity. initBinding fills a greeting with the saved
 * nickname, sets up seven maker cards from two parallel string arrays, and wires two click
 * handlers. initBinding reads binding, so onCreateView must have assigned it first.
 */
package com.velvavo.mojito.moreinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentAboutMojitoBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class AboutMojitoFragment : BaseFragment() {

    private var binding: FragmentAboutMojitoBinding by viewBinding()

    /**
     * Read from prefs once, on first use, and kept for this fragment instance, so a later nickname
     * change is not picked up. A missing userInfo passes null into the greeting's format
     * arguments.
     */
    private val nickname by lazy{ MojitoApp.prefs.userInfo?.nickname }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentAboutMojitoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The safe cast makes this a no-op when the host is not MainActivity.
     */
    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCustomString(getString(R.string.about_mojito))
    }

    override fun initBinding() {

        binding.aboutMojitoMent.setHtmlText(getString(R.string.about_mojito_ment, nickname))

        // Both arrays are read at indexes 0 to 6 below, so each needs at least seven entries in
        // matching order. A shorter array throws ArrayIndexOutOfBoundsException.
        val makerRolls = resources.getStringArray(R.array.mojito_maker_roll)
        val makerNicknames = resources.getStringArray(R.array.mojito_maker_nickname)

        binding.maker1.apply{
            makerImage.setImageResource(R.drawable.ic_sm_emoji)
            makerRoll.text = makerRolls[0]
            makerName.text = makerNicknames[0]
        }
        binding.maker2.apply{
            makerImage.setImageResource(R.drawable.ic_dh_emoji)
            makerRoll.text = makerRolls[1]
            makerName.text = makerNicknames[1]
        }
        binding.maker3.apply{
            makerImage.setImageResource(R.drawable.ic_ss_emoji)
            makerRoll.text = makerRolls[2]
            makerName.text = makerNicknames[2]
        }
        binding.maker4.apply{
            makerImage.setImageResource(R.drawable.ic_mk_emoji)
            makerRoll.text = makerRolls[3]
            makerName.text = makerNicknames[3]
        }
        binding.maker5.apply{
            makerImage.setImageResource(R.drawable.ic_jw_emoji)
            makerRoll.text = makerRolls[4]
            makerName.text = makerNicknames[4]
        }
        binding.maker6.apply{
            makerImage.setImageResource(R.drawable.ic_km_emoji)
            makerRoll.text = makerRolls[5]
            makerName.text = makerNicknames[5]
        }
        binding.maker7.apply{
            makerImage.setImageResource(R.drawable.ic_by_emoji)
            makerRoll.text = makerRolls[6]
            makerName.text = makerNicknames[6]
        }

        // Opens the link with an implicit ACTION_VIEW intent. If no installed app can handle it,
        // startActivity throws ActivityNotFoundException.
        binding.moreAboutTeamBlender.setOnDebounceClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.team_blender_link))))
        }

        // The title is set before the launch so the licenses screen shows it. activity?.run skips
        // the launch when the fragment has no host activity.
        binding.openSourceLicense.setOnDebounceClickListener {
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_license))
            activity?.run {
                startActivity(
                    createIntent(OssLicensesMenuActivity::class.java)
                )
            }
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_license))
        }
    }

}
