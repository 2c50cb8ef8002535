/*
 * A dialog that lets the user pick a profile avatar from a list of image URLs and hands the choice
 * back to the screen that opened it. newInstance stores the URLs in the arguments, and
 * onCreateView reads them back and shows them in a four-column grid. Each ViewHolder gets its URL
 * and listener on every bind, while its click handler is attached once in the constructor and
 * reads those fields at click time. A click posts the URL as a fragment result on the parent
 * fragment manager and dismisses the dialog.
 */
package com.dravara.android.tv.ui.activity.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.databinding.LayoutProfileAvatarsBinding;
import com.dravara.android.tv.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileAvatarDlgFragment extends DialogFragment {

    public static final String AVATARS = "AVATARS";
    private AvatarAdapter avatarAdapter;
    /**
     * Serves as both the fragment-result request key and the bundle key, so a caller must listen
     * on the same FragmentManager with this key and read the URL under it.
     */
    public static final String AVATAR_KEY = "AVATAR" + ProfileAvatarDlgFragment.class.getCanonicalName();
    LayoutProfileAvatarsBinding binding;

    public static ProfileAvatarDlgFragment newInstance(ArrayList<String> avatars) {
        ProfileAvatarDlgFragment dialog = new ProfileAvatarDlgFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(AVATARS, avatars);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The empty public constructor lets the framework re-create the dialog, and the avatar list
     * survives through the arguments set in newInstance.
     */
    public ProfileAvatarDlgFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutProfileAvatarsBinding.inflate(inflater, container, false);
        initAvatars();
        return binding.getRoot();
    }

    private void initAvatars() {
        // Reads the list that newInstance put in the arguments under AVATARS.
        ArrayList<String> urls = getArguments().getStringArrayList(AVATARS);
        avatarAdapter = new AvatarAdapter(new OnAvatarSelectedListener() {
            @Override
            public void onAvatarSelected(String url) {
                Bundle result = new Bundle();
                result.putString(AVATAR_KEY, url);
                // Results go through the parent fragment manager, the one that shows this dialog,
                // and the dialog closes right after posting.
                getParentFragmentManager().setFragmentResult(AVATAR_KEY, result);
                dismiss();
            }
        }, urls);
        binding.rvProfileAvatars.setAdapter(avatarAdapter);
        binding.rvProfileAvatars.setLayoutManager(new GridLayoutManager(getContext(), 4));
        avatarAdapter.notifyDataSetChanged();
    }

    public static abstract class OnAvatarSelectedListener {
        public abstract void onAvatarSelected(String url);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on each bind, so a recycled holder reports the URL of its current position.
         */
        private String url = "";
        private OnAvatarSelectedListener listener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            setImageViewListener();
        }

        public void setImage(String url, OnAvatarSelectedListener listener) {
            this.url = url;
            this.listener = listener;
            ImageView imageView = itemView.findViewById(R.id.iv_profile_avatar);
            ImageUtils.load(itemView.getContext(), url, imageView);
            // On focus the item grows to 1.18 times its size and rises by one unit of
            // translationZ, then returns to 1.0 and 0 when focus leaves, marking the D-pad
            // selection.
            itemView.findViewById(R.id.rl_item).setOnFocusChangeListener((v, hasFocus) ->
                    ViewCompat.animate(v)
                            .scaleX(hasFocus ? 1.18f : 1.0f)
                            .scaleY(hasFocus ? 1.18f : 1.0f)
                            .translationZ(hasFocus ? 1 : 0)
                            .start()
            );
        }

        public void setImageViewListener() {
            // The lambda reads url and listener when clicked rather than when created, so
            // rebinding changes what a click delivers.
            itemView.setOnClickListener(v -> listener.onAvatarSelected(url));
        }
    }

    public static class AvatarAdapter extends RecyclerView.Adapter<ViewHolder> {

        private OnAvatarSelectedListener listener;
        private List<String> avatars;

        public AvatarAdapter(OnAvatarSelectedListener listener, ArrayList<String> avatars) {
            this.listener = listener;
            // The adapter keeps a reference to the given list, and its size is the item count.
            this.avatars = avatars;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_avatar, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setImage(avatars.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return avatars.size();
        }
    }
}
