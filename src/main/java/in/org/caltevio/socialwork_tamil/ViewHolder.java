/*
 * Caches the widgets of one glossary item view for a RecyclerView: English and Tamil words and
 * explanations, sharing and feedback buttons, and four image slots. All lookups happen once, in
 * the constructor, so binding code reuses these fields instead of searching the view each time.
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class ViewHolder extends RecyclerView.ViewHolder {

	/** Widgets for display content */
	public TextView englishWord;
	public TextView tamilWord;
	public TextView englishExplanation;
	public TextView tamilExplanation;

	/** Widgets for triggering events */
	public CircleImageView shareButton;
	public CircleImageView whatsappButton;
	public CircleImageView facebookButton;
	public CircleImageView twitterButton;
	public CircleImageView emailButton;
	public CircleImageView feedbackButton;
	/**
	 * Unlike the other action widgets, this one is a plain Button, so the layout element must be a
	 * Button or a subclass of it for the cast below to succeed.
	 */
	public Button expWithImageButton;
	public CircleImageView expCopyButton;

	/** Widgets for image views */
	public ImageView image01;
	public ImageView image02;
	public ImageView image03;
	public ImageView image04;


	/**
	 * findViewById returns null for an id that is missing from the inflated layout, which leaves
	 * that field null. A widget of the wrong type makes its cast throw ClassCastException.
	 */
	public ViewHolder(final View itemView) {
		super(itemView);

		englishWord = (TextView) itemView.findViewById(R.id.tv_En_Word_);
		tamilWord = (TextView) itemView.findViewById(R.id.tv_Ta_Word_);
		englishExplanation = (TextView) itemView.findViewById(R.id.tv_En_Exp_);
		tamilExplanation = (TextView) itemView.findViewById(R.id.tv_Ta_Exp_);

		shareButton = (CircleImageView) itemView.findViewById(R.id.cir_Default_Share);
		whatsappButton = (CircleImageView) itemView.findViewById(R.id.cir_Whatsapp);
		facebookButton = (CircleImageView) itemView.findViewById(R.id.cir_Facebook);
		twitterButton = (CircleImageView) itemView.findViewById(R.id.cir_Twitter);
		emailButton = (CircleImageView) itemView.findViewById(R.id.cir_Email);
		feedbackButton = (CircleImageView) itemView.findViewById(R.id.cir_wrd_feedback);
		expWithImageButton = (Button) itemView.findViewById(R.id.cir_ExpWithImage);
		expCopyButton = (CircleImageView) itemView.findViewById(R.id.cir_ExpCopy);

		image01 = (ImageView) itemView.findViewById(R.id.img_01);
		image02 = (ImageView) itemView.findViewById(R.id.img_02);
		image03 = (ImageView) itemView.findViewById(R.id.img_03);
		image04 = (ImageView) itemView.findViewById(R.id.img_04);
	}


}
