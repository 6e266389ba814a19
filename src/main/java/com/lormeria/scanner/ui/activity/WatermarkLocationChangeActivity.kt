/*
 * Shows four location strings passed in by the caller, lets the user toggle a persisted
 * watermark-location flag, and returns the chosen string as the activity result. initParams copies
 * the "country", "province", "city" and "address" extras into fields. initView then reads those
 * fields and the flag, so it must run after initParams. initListener wires the switch, which flips
 * the flag and shows or hides the rows. It also wires each row, which sends its string back under
 * the "data" extra.
 */
package com.lormeria.scanner.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import app.common.anim
import app.store.AppConfig
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityWatermarkLocationChangeBinding
import com.common.base.MyBaseActivity

class WatermarkLocationChangeActivity : MyBaseActivity() {

    private lateinit var binding: ActivityWatermarkLocationChangeBinding

    private var country = ""
    private var province = ""
    private var city = ""
    private var address = ""

    /**
     * Packs the value under "data", marks the result RESULT_OK and closes the screen, so the
     * caller gets exactly one string back.
     */
    private fun selectClose(value:String){
        val intent = Intent()
        intent.putExtra("data",value)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    override fun getBindView(): View {
        binding = ActivityWatermarkLocationChangeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // Closes without calling setResult, so by Android's default the caller receives
        // RESULT_CANCELED and no "data" extra.
        binding.ivClose.setOnClickListener {
            it.anim {
                finish()
            }
        }

        binding.ivSwitch.setOnClickListener {
            it.anim {
                // Flips the stored flag, then reads it back so the icon and rows always match what
                // AppConfig now holds. The true and false branches use the same icons and
                // visibilities as initView.
                if (AppConfig.isWatermarkLocationOn()){
                    AppConfig.setWatermarkLocationOn(false)
                }else{
                    AppConfig.setWatermarkLocationOn(true)
                }

                if (AppConfig.isWatermarkLocationOn()){
                    binding.ivSwitch.setImageResource(R.drawable.open_btn_manage)
                    binding.rlCountry.visibility = View.VISIBLE
                    binding.rlProvince.visibility = View.VISIBLE
                    binding.rlCity.visibility = View.VISIBLE
                    binding.rlAddress.visibility = View.VISIBLE
                }else{
                    binding.ivSwitch.setImageResource(R.drawable.close_btn_manage)
                    binding.rlCountry.visibility = View.GONE
                    binding.rlProvince.visibility = View.GONE
                    binding.rlCity.visibility = View.GONE
                    binding.rlAddress.visibility = View.GONE
                }
            }
        }

        // The tick appears just before finish closes the screen. An empty country still returns
        // successfully as "".
        binding.rlCountry.setOnClickListener {
            it.anim {
                binding.ivCountryTick.visibility = View.VISIBLE
                selectClose(country)
            }
        }

        binding.rlProvince.setOnClickListener {
            it.anim {
                binding.ivProvinceTick.visibility = View.VISIBLE
                selectClose(province)
            }
        }

        binding.rlCity.setOnClickListener {
            it.anim {
                binding.ivCityTick.visibility = View.VISIBLE
                selectClose(city)
            }
        }

        binding.rlAddress.setOnClickListener {
            it.anim {
                binding.ivAddressTick.visibility = View.VISIBLE
                selectClose(address)
            }
        }

    }

    override fun initParams() {
        super.initParams()
        // Missing extras become "", so both the labels and the returned value are never null.
        country = intent?.getStringExtra("country") ?: ""
        province = intent?.getStringExtra("province") ?: ""
        city = intent?.getStringExtra("city") ?: ""
        address = intent?.getStringExtra("address") ?: ""
    }

    override fun initView() {
        super.initView()
        binding.tvCountry.text = country
        binding.tvProvince.text = province
        binding.tvCity.text = city
        binding.tvAddress.text = address
        // Builds the icon and row visibility from the saved flag, so reopening the screen shows
        // the last toggled state; hidden rows cannot be picked.
        val on = AppConfig.isWatermarkLocationOn()
        val rowVisibility = if (on) View.VISIBLE else View.GONE
        binding.ivSwitch.setImageResource(if (on) R.drawable.open_btn_manage else R.drawable.close_btn_manage)
        binding.rlCountry.visibility = rowVisibility
        binding.rlProvince.visibility = rowVisibility
        binding.rlCity.visibility = rowVisibility
        binding.rlAddress.visibility = rowVisibility
    }
}
