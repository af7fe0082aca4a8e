package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Same navigation as NurseDashboard, but every fragment swap goes on the back stack and there is
 * no keyboard handling.
 */
public class NurseDashboardPage extends AppCompatActivity {
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_dashboard_page);

        bottomNavigationView = findViewById(R.id.nursebottom_navigation);
        setupBottomNavigationView();

        // setSelectedItemId in setupBottomNavigationView has already committed a home fragment, so
        // first launch commits two home transactions.
        if (savedInstanceState == null) {
            replaceFragment(new NurseHomeFragment());
        }
    }

    private void setupBottomNavigationView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Handle navigation item selection here
                Fragment selectedFragment = null;
                int itemID = item.getItemId();

                if (itemID == R.id.home) {
                    selectedFragment = new NurseHomeFragment();
                }
                if (itemID == R.id.profile) {
                    selectedFragment = new ProfileFragment();
                }
                if (selectedFragment != null) {
                    replaceFragment(selectedFragment);
                }
                return true;
            }
        });
        // This runs on every onCreate, so after recreation a new home fragment replaces the
        // restored one.
        bottomNavigationView.setSelectedItemId(R.id.home);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // Back pops to the previous fragment before leaving. Nothing here updates the selected tab
        // when an entry is popped.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
