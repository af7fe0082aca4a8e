/*
 * Shows the signed-in user's name, with About Us and logout actions. Logout clears the stored
 * shared data and opens one of two login screens, chosen by ServiceUrl.IS_NEW_DRDESK. The login
 * screen is started with CLEAR_TOP and NEW_TASK, and the host activity is then finished.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrano.statewidegenericandroid.PatientCentric.Profile.AboutUsActivity;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.example.aiims_rx_creation.databinding.ProfileFragmentBinding;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.ServiceUrl;

public class ProfileFragment extends Fragment {

    private ProfileFragmentBinding binding;
    private ManagingSharedData msd;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything is wired only while an activity is attached, because ManagingSharedData is
        // built from it. Otherwise the name and both buttons stay inert.
        if (getActivity() != null) {
            msd = new ManagingSharedData(getActivity());
            binding.usernameTextview.setText(msd.getUserDisplayName());

            binding.aboutUs.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            });

            // Set the click listener for the logout button
            binding.logout.setOnClickListener(v -> {
                        // Cleared before navigating, so the login screen starts without the
                        // previous user's stored data.
                        msd.clearData();
                        if (ServiceUrl.IS_NEW_DRDESK) {
                            // The login screen is addressed by its class name, and
                            // ComponentName(Context, String) takes the package from the given
                            // context.
                            ComponentName componentName = new ComponentName(
                                    getActivity(),
                                    "com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity");
                            Intent intent = new Intent().setComponent(componentName);
                            // CLEAR_TOP removes any activities above an existing instance of the
                            // login screen. Finishing the host activity keeps back from returning
                            // to this profile.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), LoginDrDesk.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed views after onDestroyView.
        binding = null;
    }

}
