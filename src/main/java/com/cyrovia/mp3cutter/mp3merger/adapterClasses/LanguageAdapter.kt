/*
 * Lists the selectable languages with a flag, a name and a radio button. The chosen code is kept
 * in selectLanguageCode and also written to Constants, so the rest of the app sees the choice.
 * Tapping a row records the choice, tells nextBtn to update the next button's visibility, and
 * rebinds every row so that only the matching row is checked.
 */
package com.cyrovia.mp3cutter.mp3merger.adapterClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyrovia.mp3cutter.mp3merger.LanguageModel
import com.cyrovia.mp3cutter.mp3merger.NextBtn
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import com.cyrovia.mp3cutter.mp3merger.utils.SharedPrefUtils

import de.hdodenhof.circleimageview.CircleImageView

class LanguageAdapter(
    var list: ArrayList<LanguageModel>,
    var nextBtn: NextBtn
) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {

    /**
     * Starts from the language already stored in Constants, so the current choice is checked on
     * first display.
     */
    var selectLanguageCode = Constants.language

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flag: CircleImageView = itemView.findViewById(R.id.langFlag)
        val langName: TextView = itemView.findViewById(R.id.lang_name)
        val radioBtn: RadioButton = itemView.findViewById(R.id.selectLang)
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_model, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.flag.setImageResource(item.countryFlag)
        holder.langName.text = item.languageName

        // On the first run, until some row has been tapped, every radio button is left unchecked,
        // even the one matching the stored language.
        if (SharedPrefUtils.getIsFirstTime() && !Constants.isLanguageClicked) {
            holder.radioBtn.isChecked = false
            holder.radioBtn.isSelected = false
        } else {
            holder.radioBtn.isChecked = selectLanguageCode == item.languageCode
        }

        // The whole list is rebound instead of only the old and new rows, because the previously
        // checked row's position isn't tracked.
        holder.root.setOnClickListener{
            nextBtn.nextBtnVisibility()
            Constants.isLanguageClicked = true

            val isChecked = holder.radioBtn.isChecked
            selectLanguageCode = item.languageCode
            Constants.language = item.languageCode
            // The same code is also saved in string form in Constants.new.
            Constants.new = selectLanguageCode.toString()
            notifyDataSetChanged()
        }
    }
}
