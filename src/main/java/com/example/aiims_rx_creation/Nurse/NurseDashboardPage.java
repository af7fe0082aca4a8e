package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

        // setSelectedItemId in setupBottomNavigationView runs before the listener is set, so
        // first launch commits a single home fragment, kept off the back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new NurseHomeFragment()).commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                bottomNavigationView.getMenu().findItem(current instanceof ProfileFragment ? R.id.profile : R.id.home).setChecked(true);
            }
        });
    }

    private void setupBottomNavigationView() {
        // Set before the listener, so no fragment is committed here; a restored tab is applied later.
        bottomNavigationView.setSelectedItemId(R.id.home);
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
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // Back pops to the previous fragment before leaving. The back stack listener in onCreate
        // updates the selected tab when an entry is popped.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
