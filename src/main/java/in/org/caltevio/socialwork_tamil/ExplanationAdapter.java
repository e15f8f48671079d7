/*
 * Feeds a RecyclerView of glossary explanations with a loading footer for paging. The items list
 * decides each row's type: a Glossary entry gets an explanation card, and a null entry gets the
 * progress row that setProgressMore appends and removes. Binding takes its text and images from
 * the static Glossary.GLOSSARY_LIST_SWIPE by position, not from items, so the two lists must line
 * up index for index. Binding also records each bound position in
 * Glossary.CURRENT_EXPLANATION_READING_POSITION_. setRecyclerView attaches a
 * LoadMoreScrollListener built on this adapter, and new pages arrive through addItemMore.
 */
package in.org.caltevio.socialwork_tamil;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import static in.org.caltevio.socialwork_tamil.Glossary.GLOSSARY_LIST_SWIPE;
import static in.org.caltevio.socialwork_tamil.AppSettings.EXPLANATION_FONT_SIZE;

public class ExplanationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType and checked in onCreateViewHolder: 1 for a word card, 0
     * for the loading footer.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeLoading = 0;
    /**
     * Backs getItemCount; a null element stands for the progress footer, so non-footer entries
     * must never be null.
     */
    List<Glossary> items;
    LinearLayoutManager layoutManager;
    /**
     * Package-visible paging state; visibleThreshold starts at 1 and the other counters at 0.
     */
    int previousTotal, loadedCount, totalItemCount, visibleThreshold = 1;
    int currentPage;
    boolean isMoreLoading = false;
    OnLoadMoreListener loadMoreListener;

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The list starts empty; rows appear only after addAll or addItemMore.
     */
    public ExplanationAdapter(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
       items = new ArrayList<>();
    }

    /**
     * Notifies only the appended range, so rows already shown are not rebound. For example, 20
     * rows plus 10 new ones notifies positions 20 to 29. Remove the footer with
     * setProgressMore(false) first, or the null row stays between the pages.
     */
    public void addItemMore(List<Glossary> mItem) {
        int start = items.size();
        items.addAll(mItem);
        this.notifyItemRangeInserted(start, mItem.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem)
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exp_continue_text_itm, parent ,false));
        else
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress,  parent ,false));
    }

    /**
     * Replaces the whole list, including any footer, and redraws every row, unlike addItemMore.
     */
    public void addAll(List<Glossary> mItems) {
        items.clear();
        items.addAll(mItems);
        this.notifyDataSetChanged();
    }


    /**
     * Adds a new listener on every call, so calling this twice on one RecyclerView registers two
     * listeners.
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }


    @Override
    public int getItemViewType(int position) {
        // Only a null entry gives the loading type, which is how the footer added by
        // setProgressMore gets the progress layout.
        Glossary obj = items.get(position);
        if (obj != null) {
            return viewTypeItem;
        } else {
            return viewTypeLoading;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Progress rows carry no data, so only the explanation card holder is filled.
        if (holder instanceof ViewHolder) {

            // Every bind overwrites this static, so it holds the most recently bound position,
            // which can be a row being prepared just off screen.
            Glossary.CURRENT_EXPLANATION_READING_POSITION_ = position;

            Glossary Word = items.get(position);

            // The image setting is read again on each bind; when it is unset it defaults to false
            // and no images are shown.
            SharedPreferences pref = MainActivity.context.getSharedPreferences(GlossaryImage.decodeString(""),0); // 0 - for private mode
            boolean isImageSearchEnabled = pref.getBoolean(GlossaryImage.decodeString(""), false);

            // Nothing is bound while the static list is null. Otherwise position must be a valid
            // index into GLOSSARY_LIST_SWIPE as well as into items.
            if(Glossary.GLOSSARY_LIST_SWIPE != null) {
                // Only the row at CURRENT_WORD_POSITION_ is highlighted, with a colour pair chosen
                // by IS_NIGHT_MODE_. Every other row is reset to transparent, because holders are
                // reused and could otherwise keep an old highlight.
                if(Glossary.CURRENT_WORD_POSITION_ == position) {
                    if(Glossary.IS_NIGHT_MODE_) {
                        ((ViewHolder) holder).englishWord.setBackgroundColor(Color.parseColor(GlossaryImage.decodeString("")));
                        ((ViewHolder) holder).tamilWord.setBackgroundColor(Color.parseColor(GlossaryImage.decodeString("")));
                    } else {
                        ((ViewHolder) holder).englishWord.setBackgroundColor(Color.parseColor(GlossaryImage.decodeString("")));
                        ((ViewHolder) holder).tamilWord.setBackgroundColor(Color.parseColor(GlossaryImage.decodeString("")));
                    }
                } else {
                    ((ViewHolder) holder).englishWord.setBackgroundColor(Color.TRANSPARENT);
                    ((ViewHolder) holder).tamilWord.setBackgroundColor(Color.TRANSPARENT);
                }

                ((ViewHolder) holder).englishWord.setText((position + 1) + GlossaryImage.decodeString("") + GLOSSARY_LIST_SWIPE.get(position)._En_Word);
                ((ViewHolder) holder).tamilWord.setText(GLOSSARY_LIST_SWIPE.get(position)._Ta_Word);

                ((ViewHolder) holder).englishExplanation.setText(GLOSSARY_LIST_SWIPE.get(position)._En_Explanation);
                ((ViewHolder) holder).tamilExplanation.setText(GLOSSARY_LIST_SWIPE.get(position)._Ta_Explanation);

                // The title just set shows position + 1, so the first row reads 1. The English
                // word tags every action button so click handlers know which entry they act on.
                // The feedback tag also carries the encoded id, and the image button tag carries
                // the position, each after a separator string.
                String _En_Word = GLOSSARY_LIST_SWIPE.get(position)._En_Word;

                ((ViewHolder) holder).shareButton.setTag(_En_Word);
                ((ViewHolder) holder).whatsappButton.setTag(_En_Word);
                ((ViewHolder) holder).facebookButton.setTag(_En_Word);
                ((ViewHolder) holder).twitterButton.setTag(_En_Word);
                ((ViewHolder) holder).emailButton.setTag(_En_Word);
                ((ViewHolder) holder).feedbackButton.setTag(_En_Word + GlossaryImage.decodeString("") + GLOSSARY_LIST_SWIPE.get(position)._Id_Enc);
                ((ViewHolder) holder).expCopyButton.setTag(_En_Word);
                ((ViewHolder) holder).expWithImageButton.setTag(_En_Word + GlossaryImage.decodeString("") + position);

                // All four image slots are hidden first so a reused holder never shows another
                // word's pictures; each is in its own try so one failure does not skip the rest.
                try {
                    ((ViewHolder) holder).image01.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e(GlossaryImage.decodeString(""), GlossaryImage.decodeString(""));
                }
                try {
                    ((ViewHolder) holder).image02.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e(GlossaryImage.decodeString(""), GlossaryImage.decodeString(""));
                }
                try {
                    ((ViewHolder) holder).image03.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e(GlossaryImage.decodeString(""), GlossaryImage.decodeString(""));
                }
                try {
                    ((ViewHolder) holder).image04.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e(GlossaryImage.decodeString(""), GlossaryImage.decodeString(""));
                }


                // Images are considered only when the list is non-empty and
                // _IsAllImageLoaded_FromDb is set. The size then picks how many slots are filled
                // in order, so with five or more images none of the branches match.
                if(GLOSSARY_LIST_SWIPE.get(position).images != null && GLOSSARY_LIST_SWIPE.get(position)._IsAllImageLoaded_FromDb && GLOSSARY_LIST_SWIPE.get(position).images.size() > 0) {
                    if(GLOSSARY_LIST_SWIPE.get(position).images.size() == 1) {
                        // A slot is shown only when the file exists, the setting is on and the
                        // file length equals the stored Size_; a record of 48000 needs a
                        // 48000-byte file.
                        String IMAGENAME = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Name_;
                        int IMAGESIZE = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Size_;
                        String FILEPATH = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME;
                        // When the file is missing or images are turned off, the slot stays hidden
                        // from the reset above.
                        if (DirHelper.IsFileExist(FILEPATH) && isImageSearchEnabled) {
                            long FILESIZE = DirHelper.GetFileSize(FILEPATH);
                            if (FILESIZE == IMAGESIZE) {
                                ((ViewHolder) holder).image01.setImageBitmap(BitmapFactory.decodeFile(FILEPATH));
                                ((ViewHolder) holder).image01.setVisibility(View.VISIBLE);
                            } else {
                                // A length mismatch deletes the file and clears the slot, so on
                                // the next bind the file is missing and the slot stays hidden.
                                DirHelper.DeleteFile(FILEPATH);
                                ((ViewHolder) holder).image01.setImageBitmap(null);
                                ((ViewHolder) holder).image01.setVisibility(View.GONE);
                            }
                        }
                    } else if(GLOSSARY_LIST_SWIPE.get(position).images.size() == 2) {
                        // Two images fill slots one and two, each with the same exist, setting and
                        // length test; slots three and four stay hidden.
                        String IMAGENAME = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Name_;
                        int IMAGESIZE = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Size_;
                        String FILEPATH = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME;
                        if (DirHelper.IsFileExist(FILEPATH) && isImageSearchEnabled) {
                            long FILESIZE = DirHelper.GetFileSize(FILEPATH);
                            if (FILESIZE == IMAGESIZE) {
                                ((ViewHolder) holder).image01.setImageBitmap(BitmapFactory.decodeFile(FILEPATH));
                                ((ViewHolder) holder).image01.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH);
                                ((ViewHolder) holder).image01.setImageBitmap(null);
                                ((ViewHolder) holder).image01.setVisibility(View.GONE);
                            }
                        }

                        // The second image is checked on its own, so it can show even when the
                        // first was missing or deleted.
                        String IMAGENAME1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Name_;
                        int IMAGESIZE1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Size_;
                        String FILEPATH1 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME1;
                        if (DirHelper.IsFileExist(FILEPATH1) && isImageSearchEnabled) {
                            long FILESIZE1 = DirHelper.GetFileSize(FILEPATH1);
                            if (FILESIZE1 == IMAGESIZE1) {
                                ((ViewHolder) holder).image02.setImageBitmap(BitmapFactory.decodeFile(FILEPATH1));
                                ((ViewHolder) holder).image02.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH1);
                                ((ViewHolder) holder).image02.setImageBitmap(null);
                                ((ViewHolder) holder).image02.setVisibility(View.GONE);
                            }
                        }
                    } else if(GLOSSARY_LIST_SWIPE.get(position).images.size() == 3) {
                        // Three images fill slots one to three by the same test, leaving slot four
                        // hidden.
                        String IMAGENAME = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Name_;
                        int IMAGESIZE = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Size_;
                        String FILEPATH = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME;
                        if (DirHelper.IsFileExist(FILEPATH) && isImageSearchEnabled) {
                            long FILESIZE = DirHelper.GetFileSize(FILEPATH);
                            if (FILESIZE == IMAGESIZE) {
                                ((ViewHolder) holder).image01.setImageBitmap(BitmapFactory.decodeFile(FILEPATH));
                                ((ViewHolder) holder).image01.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH);
                                ((ViewHolder) holder).image01.setImageBitmap(null);
                                ((ViewHolder) holder).image01.setVisibility(View.GONE);
                            }
                        }

                        String IMAGENAME1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Name_;
                        int IMAGESIZE1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Size_;
                        String FILEPATH1 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME1;
                        if (DirHelper.IsFileExist(FILEPATH1) && isImageSearchEnabled) {
                            long FILESIZE1 = DirHelper.GetFileSize(FILEPATH1);
                            if (FILESIZE1 == IMAGESIZE1) {
                                ((ViewHolder) holder).image02.setImageBitmap(BitmapFactory.decodeFile(FILEPATH1));
                                ((ViewHolder) holder).image02.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH1);
                                ((ViewHolder) holder).image02.setImageBitmap(null);
                                ((ViewHolder) holder).image02.setVisibility(View.GONE);
                            }
                        }

                        // The third image goes to slot three, image03, under the same rules.
                        String IMAGENAME2 = GLOSSARY_LIST_SWIPE.get(position).images.get(2).Name_;
                        int IMAGESIZE2 = GLOSSARY_LIST_SWIPE.get(position).images.get(2).Size_;
                        String FILEPATH2 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME2;
                        if (DirHelper.IsFileExist(FILEPATH2) && isImageSearchEnabled) {
                            long FILESIZE2 = DirHelper.GetFileSize(FILEPATH2);
                            if (FILESIZE2 == IMAGESIZE2) {
                                ((ViewHolder) holder).image03.setImageBitmap(BitmapFactory.decodeFile(FILEPATH2));
                                ((ViewHolder) holder).image03.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH2);
                                ((ViewHolder) holder).image03.setImageBitmap(null);
                                ((ViewHolder) holder).image03.setVisibility(View.GONE);
                            }
                        }
                    } else if(GLOSSARY_LIST_SWIPE.get(position).images.size() == 4) {
                        // Four images fill every slot; here the path is built before the size is
                        // read, which does not change the result.
                        String IMAGENAME = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Name_;
                        String FILEPATH = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME;
                        int IMAGESIZE = GLOSSARY_LIST_SWIPE.get(position).images.get(0).Size_;
                        if (DirHelper.IsFileExist(FILEPATH) && isImageSearchEnabled) {
                            long FILESIZE = DirHelper.GetFileSize(FILEPATH);
                            if (FILESIZE == IMAGESIZE) {
                                ((ViewHolder) holder).image01.setImageBitmap(BitmapFactory.decodeFile(FILEPATH));
                                ((ViewHolder) holder).image01.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH);
                                ((ViewHolder) holder).image01.setImageBitmap(null);
                                ((ViewHolder) holder).image01.setVisibility(View.GONE);
                            }
                        }

                        String IMAGENAME1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Name_;
                        String FILEPATH1 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME1;
                        int IMAGESIZE1 = GLOSSARY_LIST_SWIPE.get(position).images.get(1).Size_;
                        if (DirHelper.IsFileExist(FILEPATH1) && isImageSearchEnabled) {
                            long FILESIZE1 = DirHelper.GetFileSize(FILEPATH1);
                            if (FILESIZE1 == IMAGESIZE1) {
                                ((ViewHolder) holder).image02.setImageBitmap(BitmapFactory.decodeFile(FILEPATH1));
                                ((ViewHolder) holder).image02.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH1);
                                ((ViewHolder) holder).image02.setImageBitmap(null);
                                ((ViewHolder) holder).image02.setVisibility(View.GONE);
                            }
                        }

                        String IMAGENAME2 = GLOSSARY_LIST_SWIPE.get(position).images.get(2).Name_;
                        int IMAGESIZE2 = GLOSSARY_LIST_SWIPE.get(position).images.get(2).Size_;
                        String FILEPATH2 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME2;
                        if (DirHelper.IsFileExist(FILEPATH2) && isImageSearchEnabled) {
                            long FILESIZE2 = DirHelper.GetFileSize(FILEPATH2);
                            if (FILESIZE2 == IMAGESIZE2) {
                                ((ViewHolder) holder).image03.setImageBitmap(BitmapFactory.decodeFile(FILEPATH2));
                                ((ViewHolder) holder).image03.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH2);
                                ((ViewHolder) holder).image03.setImageBitmap(null);
                                ((ViewHolder) holder).image03.setVisibility(View.GONE);
                            }
                        }

                        // The fourth image goes to slot four, image04, the last slot available.
                        String IMAGENAME3 = GLOSSARY_LIST_SWIPE.get(position).images.get(3).Name_;
                        int IMAGESIZE3 = GLOSSARY_LIST_SWIPE.get(position).images.get(3).Size_;
                        String FILEPATH3 = DirHelper.SdAppDirectory_ + GlossaryImage.decodeString("") + IMAGENAME3;
                        if (DirHelper.IsFileExist(FILEPATH3) && isImageSearchEnabled) {
                            long FILESIZE3 = DirHelper.GetFileSize(FILEPATH3);
                            if (FILESIZE3 == IMAGESIZE3) {
                                ((ViewHolder) holder).image04.setImageBitmap(BitmapFactory.decodeFile(FILEPATH3));
                                ((ViewHolder) holder).image04.setVisibility(View.VISIBLE);
                            } else {
                                DirHelper.DeleteFile(FILEPATH3);
                                ((ViewHolder) holder).image04.setImageBitmap(null);
                                ((ViewHolder) holder).image04.setVisibility(View.GONE);
                            }
                        }

                    }
                }

                // Setting Explanation Text Size
                if(EXPLANATION_FONT_SIZE > 0 && EXPLANATION_FONT_SIZE < 30) {
                    ((ViewHolder) holder).englishWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, EXPLANATION_FONT_SIZE);
                    ((ViewHolder) holder).tamilWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, EXPLANATION_FONT_SIZE);
                    ((ViewHolder) holder).englishExplanation.setTextSize(TypedValue.COMPLEX_UNIT_SP, EXPLANATION_FONT_SIZE);
                    ((ViewHolder) holder).tamilExplanation.setTextSize(TypedValue.COMPLEX_UNIT_SP, EXPLANATION_FONT_SIZE);
                }
            }

        }
    }



    /**
     * The footer is added by posting to the current thread's looper rather than at once, so a call
     * made inside a scroll callback does not change the adapter while RecyclerView is still laying
     * out.
     */
    public void setProgressMore(final boolean isProgress) {
        if (isProgress) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    items.add(null);
                    notifyItemInserted(items.size() - 1);
                }
            });
        } else {
            // Removal happens at once and takes the last element as the footer; with 11 items it
            // removes index 10 and notifyItemRemoved reports the new size, 10, which is that same
            // index.
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    /**
     * Only stores the flag; no rows are added or removed.
     */
    public void setMoreLoading(boolean isMoreDataAvailable) {
        this.isMoreLoading = isMoreDataAvailable;
    }
}
