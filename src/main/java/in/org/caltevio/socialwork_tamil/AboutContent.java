package in.org.caltevio.socialwork_tamil;

public class AboutContent
{
	public int Id_= 0;
	public String  Content_ = "";
	public boolean IsActive_ = true;
	
	public boolean add_About_Content(AboutContent AboutContent)
	{
		AppDataHelper apd = new AppDataHelper(MainActivity.context);
		return apd.insertAbout(AboutContent);
	}
	
	public AboutContent getAboutContent(int id)
	{
		AppDataHelper apd = new AppDataHelper(MainActivity.context);
		return apd.getAbout(id);
	}
}
