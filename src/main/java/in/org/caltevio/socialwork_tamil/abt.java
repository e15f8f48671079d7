package in.org.caltevio.socialwork_tamil;

public class abt
{
	public int Id_= 0;
	public String  Content_ = "";
	public boolean IsActive_ = true;
	
	public boolean add_About_Content(abt abt)
	{
		apdtbhdr apd = new apdtbhdr(MainActivity.context);
		return apd.insertAbout(abt);
	}
	
	public abt getAboutContent(int id)
	{
		apdtbhdr apd = new apdtbhdr(MainActivity.context);
		return apd.getAbout(id);
	}
}
