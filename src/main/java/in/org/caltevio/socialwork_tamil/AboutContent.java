/*
 * Holds one about-text record (id, text, active flag) and stores or fetches it through a new
 * AppDataHelper built on MainActivity.context.
 */
package in.org.caltevio.socialwork_tamil;

public class AboutContent
{
	public int Id_= 0;
	public String  Content_ = "";
	public boolean IsActive_ = true;
	
	public boolean add_About_Content(AboutContent aboutContent)
	{
		AppDataHelper appDataHelper = new AppDataHelper(MainActivity.context);
		return appDataHelper.insertAbout(aboutContent);
	}
	
	public AboutContent getAboutContent(int id)
	{
		AppDataHelper appDataHelper = new AppDataHelper(MainActivity.context);
		return appDataHelper.getAbout(id);
	}
}
