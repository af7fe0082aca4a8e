/*
 * A host activity whose bottom navigation swaps a home fragment and a profile fragment in one
 * container, replacing the current one without adding back stack entries. A global layout listener
 * compares the window's visible frame with the root height and hides the navigation bar while the
 * soft keyboard takes more than 15% of the screen. Pressing Back closes this activity together
 * with the activities under it in the task.
 */
package com.example.aiims_rx_creation.Nurse;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NurseDashboard extends AppCompatActivity {
    private BottomNavigationView bottomNavigationView;
    private ConstraintLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_dashboard);

        bottomNavigationView = findViewById(R.id.nursebottom_navigation);
        rootView = findViewById(R.id.main);
        // The navigation listener is installed before the keyboard listener, so the first home
        // selection already has a container to fill.
        setupBottomNavigationView();
        setupKeyboardListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one that share its affinity, so
        // Back leaves the nurse flow entirely.
        finishAffinity();
    }

    private void setupBottomNavigationView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Handle navigation item selection here
                Fragment selectedFragment = null;
                int itemID = item.getItemId();

                // Any other menu id leaves selectedFragment null, so nothing is replaced, yet the
                // item is still marked selected by returning true.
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
        // Selecting home here fires the listener, which loads NurseHomeFragment. It is skipped
        // when a fragment was restored on recreation, so that fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            bottomNavigationView.setSelectedItemId(R.id.home);
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // Without addToBackStack, switching tabs leaves no entry to pop, so Back goes straight to
        // onBackPressed.
        transaction.commit();
    }

    private void setupKeyboardListener() {
        // The listener is never removed and runs on every layout pass, including each keyboard
        // show or hide.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // This is the distance from the bottom of the visible frame to the bottom of the
                // root view. For example, with a height of 2000 and r.bottom of 1200, the result
                // is 800, which exceeds the threshold of 300 and hides the bar. A system-bar gap
                // of 100 stays under the threshold and keeps the bar shown.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    // Keyboard is shown, hide bottom navigation
                    bottomNavigationView.setVisibility(View.GONE);
                } else {
                    // Keyboard is hidden, show bottom navigation
                    bottomNavigationView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
