package in.org.caltevio.socialwork_tamil;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // This method will trigger on item Click of navigation menu
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        menuItem.setChecked(true);

        //Closing drawer on item click
        activity.drawerLayout.closeDrawers();

        //Check to see which item was being clicked and perform appropriate action
        int itemId = menuItem.getItemId();
        Intent intent;
        if (itemId == R.id.nav_contact_us) {

            // Contact Us

            intent = new Intent(MainActivity.context, ContactUsActivity.class);

            activity.startActivity(intent);

        } else if (itemId == R.id.nav_about) {

            // About Us

            intent = new Intent(MainActivity.context, AboutActivity.class);

            activity.startActivity(intent);

        } else if (itemId == R.id.nav_pioneers) {

            // Pioneers List

            intent = new Intent(MainActivity.context, PioneersActivity.class);

            activity.startActivity(intent);

        }

        return true;
    }
}
