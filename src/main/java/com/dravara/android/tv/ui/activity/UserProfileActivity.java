/*
 * Lets the user view and edit a profile: name, email, gender, birthday and up to three movie genre
 * preferences. onCreate observes the UserViewModel results, shows a loading indicator and requests
 * the profile, which fills the form when it arrives. Choosing preferences takes two requests in
 * order: first the profile's current genre IDs from GenraViewModel, then the full genre list from
 * UserViewModel. A multi-choice dialog then shows the list with the current choices already
 * checked, and confirming it sends the chosen IDs back. The modify button checks and sends the
 * rest of the form, and a successful save closes the screen.
 */
package com.dravara.android.tv.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.ProfileGenraEntity;
import com.dravara.android.tv.entity.xml.GenraListBean;
import com.dravara.android.tv.entity.xml.UpdateUserProfileBean;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.GenraViewModel;
import com.dravara.android.tv.util.DateUtil;
import com.dravara.android.tv.util.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserProfileActivity extends BaseLoadingActivity {
    private final String TAG = UserProfileActivity.class.getCanonicalName();

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_preference)
    TextView tvPreference;
    @BindView(R.id.btn_modify)
    Button btnModify;

    private UserViewModel userViewModel;
    private GenraViewModel genraViewModel;
    /**
     * Index into the gender dialog. 0 means male and 1 means female, matching showUserProfile and
     * the value the modify button sends.
     */
    private int genderSelected = 0;
    /**
     * Genre IDs, as strings, that the current profile already has. genraResult fills it just
     * before the full list is requested, and the dialog uses it to pre-check rows.
     */
    private List<String> selectedGenraIDs = new ArrayList<>();
    /**
     * Parallel arrays built by showMoviePrefDlg: genraIDs[i] is the ID behind the label
     * genraName[i] shown at dialog row i.
     */
    private String[] genraIDs;
    private String[] genraName;
    /**
     * Maps genre names as the server sends them to Chinese labels. It is used only when the saved
     * language string contains "zh"; names without an entry are shown unchanged.
     */
    public static final Map<String,String> genras = new HashMap<String,String>(){{
        put("Action","動作");
        put("Drama","戲劇");
        put("Horror/Thriller","恐怖驚嚇");
        put("Comedy","喜劇");
        put("Romance","浪漫愛情");
        put("Family","合家歡");
    }};

    @Override
    public void onLoadingCancel() {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Hides the loading indicator shown below once the profile request answers; a null result
        // leaves the form as it is.
        userViewModel.getMUserProfile().observe(this, bean -> {
            hideLoading();
            if (bean != null) {
                showUserProfile(bean);
            }
        });
        // Fires after the modify button's update request; see updateUserProfileResult.
        userViewModel.getMUpdateUserProfile().observe(this, bean -> updateUserProfileResult(bean));

        initGenraVM();

        // Moves each field's caret to the end of whatever text it holds at this point.
        etName.setSelection(etName.getText().length());
        etEmail.setSelection(etEmail.getText().length());

        // focused item enlarges
        UIHelper.setFocusAnimation(1.03f,etName, etEmail, tvGender, tvBirthday, tvPreference, btnModify);
        showLoading();
        userViewModel.getUserProfile();
    }

    private void initGenraVM(){
        genraViewModel = new ViewModelProvider(this).get(GenraViewModel.class);
        genraViewModel.getGenralListLiveData().observe(this,entity -> genraResult(entity));
        genraViewModel.getGenraUpdateLiveData().observe(this,entity -> updateGenraResult(entity));
        // Second step of the preference flow. The loading indicator started by the preference
        // click stays visible through genraResult and is hidden here. Then the dialog opens, or a
        // network error toast appears when the list is null.
        userViewModel.getMGenralList().observe(this,bean -> {
            hideLoading();
            if(bean != null){
                showMoviePrefDlg(bean);
            }else {
                Toast.makeText(this,R.string.network_error,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUserProfile(UserProfileBean bean) {
        UserProfileBean.Profile profile = bean.getProfile();
        etName.setText(profile.getName());
        etEmail.setText(profile.getEmail());
        // Any gender other than "female" selects index 0.
        genderSelected = profile.getGender().equals("female")?1:0;
        tvBirthday.setText(profile.getBirthday());
    }

    private void genraResult(ProfileGenraEntity entity){
        // On a failed result the loading indicator is hidden here, because the flow stops and the
        // genre list observer that would hide it is never reached.
        if(!TextUtils.equals(entity.result,"SUCCESS")){
            hideLoading();
            Toast.makeText(this,entity.message,Toast.LENGTH_SHORT).show();
            return;
        }
        selectedGenraIDs.clear();
        for(ProfileGenraEntity.Genra genra : entity.list){
            selectedGenraIDs.add(String.valueOf(genra.id));
        }

        // The full list is requested only now, so selectedGenraIDs is already current when
        // showMoviePrefDlg pre-checks the rows.
        userViewModel.getGenraList();
    }

    private void updateUserProfileResult(UpdateUserProfileBean bean){
        hideLoading();
        if(bean != null){
            // Only a SUCCESS result closes the screen. Other results show the server message and
            // keep the user's edits, and a null bean just ends the loading.
            if(bean.getResult().equals("SUCCESS")){
                finish();
            }else {
                postEvent(new ShowToastEvent(bean.getMessage()));
            }
        }
    }

    private void updateGenraResult(BaseEntity entity){
        hideLoading();
        // Shows the server message whether or not the genre update succeeded.
        postEvent(new ShowToastEvent(entity.getMessage()));
    }

    private void showMoviePrefDlg(GenraListBean bean){
        // 取類型列表並動態產生Checkbox
        Map<String, String> map = new LinkedHashMap<>();
        for(GenraListBean.genraListItem item : bean.getGenraList()){
            // The LinkedHashMap keeps the server's order; a repeated ID keeps its first position
            // but takes the later name.
            map.put(String.valueOf(item.getGenraID()),item.getGenraName());
        }
        genraIDs = new String[map.size()];
        genraName = new String[map.size()];
        int counter = 0;
        for (Map.Entry entery : map.entrySet()) {
            genraIDs[counter] = String.valueOf(entery.getKey());
            // In a "zh" language a known name such as "Action" shows its mapped label, and any
            // other name shows its server text.
            if (UserPaper.getLanguageString().contains("zh")) {
                if (genras.containsKey(entery.getValue())) {
                    genraName[counter] = genras.get(entery.getValue());
                } else {
                    genraName[counter] = (String) entery.getValue();
                }
            } else {
                genraName[counter] = (String) entery.getValue();
            }

            counter++;
        }
        final boolean[] checkItems = new boolean[genraIDs.length];
        for (int i = 0; i < genraIDs.length; i++) {
            // IDs are compared as strings, which is why genraResult stores them through
            // String.valueOf.
            checkItems[i] = selectedGenraIDs.contains(genraIDs[i]);
        }
        new AlertDialog.Builder(UserProfileActivity.this, R.style.alert_dialog_theme)
                .setTitle(getString(R.string.select_hint))
                .setMultiChoiceItems(genraName, checkItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checkItems[which] = isChecked;
                        // Counts after the tap is applied. With three rows checked, checking a
                        // fourth gives 4, so that row is unchecked again in both the array and the
                        // list view. Unchecking a row never hits the limit.
                        int checkedCount = 0;
                        for (int i = 0; i < checkItems.length; i++) {
                            if (checkItems[i]) {
                                checkedCount += 1;
                            }
                        }
                        //最多选择3个，超出则不选！
                        if (checkedCount > 3 && isChecked) {
                            Toast.makeText(UserProfileActivity.this,getString(R.string.movie_pref_alert),Toast.LENGTH_SHORT).show();
                            checkItems[which] = false;
                            ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                        }
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // StringBuffer 組出 GenraID
                        List<String> selectedItems = new ArrayList<>();
                        // Row order gives ID order. Checked rows 0 and 2 with IDs "3" and "7" join
                        // to "3,7" with no trailing comma, and with nothing checked an empty
                        // string is sent.
                        for (int i = 0; i < checkItems.length; i++) {
                            if (checkItems[i]) {
                                selectedItems.add(genraIDs[i]);
                            }
                        }
                        StringBuffer selected = new StringBuffer();
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (i == selectedItems.size() - 1) {
                                selected.append(selectedItems.get(i));
                            } else {
                                selected.append(selectedItems.get(i) + ",");
                            }
                        }
                        // call api to update
                        showLoading();
                        genraViewModel.updateProfileGenra(selected.toString(),UserPaper.getCurProfile().profileId);
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_gender, R.id.tv_birthday, R.id.tv_preference, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender: {
                new AlertDialog.Builder(this, R.style.alert_dialog_theme)
                        .setTitle(getString(R.string.select_hint))
                        .setSingleChoiceItems(new String[]{getString(R.string.male), getString(R.string.female)}, genderSelected, (dialog, which) -> {
                            genderSelected = which;
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case R.id.tv_birthday: {
                // The date picker opens at the birthday currently shown, parsed as yyyy-MM-dd.
                Calendar calendar = DateUtil.stringToCalendar(tvBirthday.getText().toString(), "yyyy-MM-dd");
                new DatePickerDialog(this, R.style.alert_dialog_picker
                        , (view1, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is zero-based, so 1 is added. The unpadded year-month-day
                    // string is built with a fixed locale and passed to DateUtil.formatDate with
                    // both patterns before it replaces the shown birthday.
                    String str = DateUtil.formatDate("yyyy-M-d", "yyyy-MM-dd", String.format(Locale.CHINESE, "%1$d-%2$d-%3$d", year, monthOfYear + 1, dayOfMonth));
                    tvBirthday.setText(str);
                }
                        , calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
            case R.id.tv_preference:
                showLoading();
                // Starts the two-step preference flow, whose results arrive in genraResult and
                // then in the genre list observer.
                genraViewModel.getProfileGenraList(this, UserPaper.getCurProfile().profileId);
                break;
            case R.id.btn_modify: {
                String name = etName.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String birthday = tvBirthday.getText().toString().trim();
                // A name or email that is empty after trimming is rejected before any request is
                // made or any loading indicator is shown.
                if (name.equals("") || email.equals("")) {
                    postEvent(new ShowToastEvent(R.string.profile_no_empty));
                    return;
                }
                showLoading();
                userViewModel.updateUserProfile(name, email, genderSelected == 0 ? "male" : "female", birthday);
                break;
            }
        }
    }
}
