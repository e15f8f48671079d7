/*
 * Holds the app-manager settings record and reads or writes the database row with id 1 through
 * DatabaseAccess, opening a connection before each call and closing it after.
 */
package in.org.caltevio.socialwork_tamil;

import java.util.Date;

public class apmgr
{
    public int Id_ = 0;
    public String Version_Code_ = "";
    public String Version_Name_ = "";
    public String Flavor_ = "";
    public String Strict_Level_ = "";
    public String Message_ = "";
    public String Info_Page_Link_ = "";
    public Date Expire_Date_ = null;
    public String Expire_Date_Str_ = "";
    public Boolean Is_Active_ = false;
    public Date Created_At_ = null;

    public apmgr()
    {

    }

    public apmgr get_AppMgr()
    {
        apmgr appManagerInfo;
        DatabaseAccess databaseAccess = new DatabaseAccess(MainActivity.context);
        databaseAccess.open();
        // Returns the object that getAppInfo builds rather than filling this instance's fields.
        appManagerInfo = databaseAccess.getAppInfo(1);
        databaseAccess.close();
        return appManagerInfo;
    }

    public boolean update_AppMgr(apmgr appManagerInfo)
    {
        boolean result;
        DatabaseAccess databaseAccess = new DatabaseAccess(MainActivity.context);
        databaseAccess.open();
        // Always writes to id 1, whatever the argument's Id_ field holds.
        result = databaseAccess.update_AppMgr(appManagerInfo,1);
        databaseAccess.close();
        return result;
    }

}
