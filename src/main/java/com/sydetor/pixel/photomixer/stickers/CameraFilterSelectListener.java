/*
 * Turns a tap on a row of the effect list into a live camera filter. onItemClick hides the
 * self-timer views on SydetorCameraActivity, picks a filter by row position, stores it in a
 * per-row field of CameraFilterFragment and passes it to the activity's applyFilter. After
 * applyFilter returns, the new instance is compared by reference with the activity's currentFilter
 * and destroyed if it is not that object. The fragment is the shared state: it supplies the
 * activity, the adapter, the Context and the resources, and the filter field for a row is
 * overwritten on every tap of that row. The adapter hears about a tap in two steps:
 * updateHoverState inside each case and setSelectedPosition once at the end.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.BitmapFactory;
import android.view.View;

import com.sydetor.pixel.photomixer.Activities.SydetorCameraActivity;
import com.sydetor.pixel.photomixer.JavaClass.OnItemClickListener;
import com.sydetor.pixel.photomixer.JavaClass.filters.GoldenEraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AlaskenFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.DonneFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.ViolueFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.GarnetFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AuroraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.KanikaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AidenFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.KerriaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.FindlayFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.SienaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.FionFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.SomFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AzuraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.CyanFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.IndigoFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.NoEffectFilter;
import com.sydetor.pixel.photomixer.R;

import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

/**
 * Click handler for the effect list. Each row position maps to one filter, which is built, stored
 * in its own field on the fragment and passed to the activity's applyFilter.
 */
class CameraFilterSelectListener implements OnItemClickListener {
    /**
     * Set once by the constructor and never reassigned. Everything onItemClick touches (activity,
     * filterAdapter, the filter fields, getContext and getResources) is reached through this
     * reference, so the fragment must still hold a usable activity and adapter whenever a click
     * reaches this listener.
     */
    final CameraFilterFragment filterFragment;

    /**
     * Does no null check. A null fragment only shows up on the first click, as a
     * NullPointerException when onItemClick reads its activity field.
     */
    CameraFilterSelectListener(CameraFilterFragment fragment) {
        this.filterFragment = fragment;
    }

    /**
     * Every tap hides the countdown overlay first, so a running self-timer display does not stay
     * on screen over the new effect.
     */
    @Override
    public void onItemClick(View v, int position) {
        // Asks the VM for a collection before allocating another filter. This is only a hint, and
        // the order of the steps below does not depend on it.
        System.gc();
        // The activity is read from the fragment at each use rather than held across the method.
        // If the fragment's activity field is null, the tap fails here with a
        // NullPointerException, before the adapter or any filter is touched.
        SydetorCameraActivity sydetorCameraActivity = this.filterFragment.activity;
        // GONE is set without checking the current state, so a tap while no countdown is showing
        // leaves these views as they were. GONE also removes them from layout until other code
        // makes them visible again.
        sydetorCameraActivity.timerText.setVisibility(View.GONE);
        // Reads the same fragment field again. Nothing between the two reads writes it, so both
        // views are hidden on the same activity.
        sydetorCameraActivity = this.filterFragment.activity;
        sydetorCameraActivity.timerBackground.setVisibility(View.GONE);

        // Positions 0 to 26 each have a case. Any other position skips the switch and only updates
        // the adapter's selected position at the end.
        switch (position) {
            // Position 0 is the no-effect entry.
            case 0:
                // Each case marks the row in the adapter before the filter is built, so the
                // highlight changes even if building or applying the filter fails.
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Overwriting the field drops only the fragment's own reference to the instance
                // from the last tap of this row. This method calls destroy only on the instance it
                // has just built, never on that older one.
                this.filterFragment.filterSlotE = new NoEffectFilter();
                // applyFilter receives the field's value, and the try below reads the same field
                // back for the comparison. The constructor, this call and the hover update all sit
                // outside the try, so an exception from any of them leaves onItemClick before
                // setSelectedPosition runs.
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotE);
                // Each case calls destroy on the filter it just stored when applyFilter kept the
                // filter already in use, in a try block that swallows any exception. Every path
                // through the try ends in break, so the cases never fall through.
                try {
                    // The test uses != on references, not equals, so it asks whether currentFilter
                    // is this exact object. Example: after a tap on row 0, if currentFilter still
                    // points at a filter from an earlier row, the references differ and the new
                    // NoEffectFilter is destroyed, while this method leaves currentFilter
                    // untouched.
                    if (this.filterFragment.filterSlotE != this.filterFragment.activity.currentFilter) {
                        // After destroy the field still points at the destroyed instance. Later
                        // code that reads filterSlotE gets that object, not null.
                        this.filterFragment.filterSlotE.destroy();
                        break;
                    }
                    // Reaching this break means the field and currentFilter are the same object.
                    // The fragment field and the activity now share one live filter, so destroying
                    // it through either one affects both.
                    break;
                } catch (Exception e11) {
                    break;
                }
            // Rows 1 to 14, 17 and 26 follow the same four steps with a different class and field:
            // hover update, construction with the fragment's Context, applyFilter, then the
            // conditional destroy.
            case 1:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // The numbered EffectFilter classes take the fragment's Context. The GPUImage
                // filters in the later cases are built without one.
                this.filterFragment.filterSlotF = new KanikaFilter(this.filterFragment.getContext());
                // Trace for a tap on row 1: the row is highlighted, a KanikaFilter is stored in
                // filterSlotF and applied. If currentFilter is then that KanikaFilter, nothing is
                // destroyed, and the method goes on to setSelectedPosition(1).
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotF);
                try {
                    if (this.filterFragment.filterSlotF != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotF.destroy();
                        break;
                    }
                    break;
                } catch (Exception e10) {
                    break;
                }
            // getContext is called inside each case at the moment of the tap. For a detached
            // fragment it returns null, and that value goes to the filter constructor unchecked.
            case 2:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotG = new IndigoFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotG);
                try {
                    if (this.filterFragment.filterSlotG != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotG.destroy();
                        break;
                    }
                    break;
                } catch (Exception e9) {
                    break;
                }
            // Each row owns its own field, so tapping row 3 and then row 4 leaves both filterSlotH
            // and filterSlotI set. Nothing clears the field of the row that was left.
            case 3:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotH = new SomFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotH);
                try {
                    if (this.filterFragment.filterSlotH != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotH.destroy();
                        break;
                    }
                    break;
                } catch (Exception e8) {
                    break;
                }
            case 4:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotI = new ViolueFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotI);
                try {
                    if (this.filterFragment.filterSlotI != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotI.destroy();
                        break;
                    }
                    break;
                } catch (Exception e7) {
                    break;
                }
            // Tapping the same row twice builds a second instance and replaces the first in the
            // field. The second tap is not treated as a repeat, because the check compares against
            // currentFilter, not against the field's previous value.
            case 5:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotJ = new DonneFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotJ);
                try {
                    if (this.filterFragment.filterSlotJ != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotJ.destroy();
                        break;
                    }
                    break;
                } catch (Exception e6) {
                    break;
                }
            case 6:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotK = new FindlayFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotK);
                try {
                    if (this.filterFragment.filterSlotK != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotK.destroy();
                        break;
                    }
                    break;
                } catch (Exception e5) {
                    break;
                }
            case 7:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotL = new AidenFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotL);
                try {
                    if (this.filterFragment.filterSlotL != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotL.destroy();
                        break;
                    }
                    break;
                } catch (Exception e4) {
                    break;
                }
            case 8:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotM = new GoldenEraFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotM);
                try {
                    if (this.filterFragment.filterSlotM != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotM.destroy();
                        break;
                    }
                    break;
                } catch (Exception e3) {
                    break;
                }
            case 9:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotN = new AuroraFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotN);
                try {
                    if (this.filterFragment.filterSlotN != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotN.destroy();
                        break;
                    }
                    break;
                } catch (Exception e2) {
                    break;
                }
            case 10:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotO = new SienaFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotO);
                try {
                    if (this.filterFragment.filterSlotO != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotO.destroy();
                        break;
                    }
                    break;
                } catch (Exception e1) {
                    break;
                }
            case 11:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotP = new AlaskenFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotP);
                try {
                    if (this.filterFragment.filterSlotP != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotP.destroy();
                        break;
                    }
                    break;
                } catch (Exception e) {
                    break;
                }
            case 12:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Positions 12 to 14 use the R, S and T fields. Position 26 uses filterSlotQ, so
                // the field letters do not follow position order.
                this.filterFragment.filterSlotR = new AzuraFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotR);
                try {
                    if (this.filterFragment.filterSlotR != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotR.destroy();
                        break;
                    }
                    break;
                } catch (Exception e12) {
                    break;
                }
            case 13:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotS = new FionFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotS);
                try {
                    if (this.filterFragment.filterSlotS != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotS.destroy();
                        break;
                    }
                    break;
                } catch (Exception e13) {
                    break;
                }
            case 14:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotT = new GarnetFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotT);
                try {
                    if (this.filterFragment.filterSlotT != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotT.destroy();
                        break;
                    }
                    break;
                } catch (Exception e14) {
                    break;
                }
            // Positions 15 to 25 mix stock GPUImage filters with one more numbered filter at 17,
            // which uses filterSlotU.
            case 15:
                // From here to row 25, apart from row 17, each field holds a stock GPUImage
                // filter, so the destroy in these try blocks is the library's own method.
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Built with no arguments, so the sketch runs with the library's default
                // parameters.
                this.filterFragment.sketchFilter = new GPUImageSketchFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.sketchFilter);
                try {
                    if (this.filterFragment.sketchFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.sketchFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e15) {
                    break;
                }
            case 16:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.lookupFilter = new GPUImageLookupFilter();
                // The lookup filter needs its colour table bitmap before it is applied. A new
                // bitmap is decoded from resources on every tap of this row.
                this.filterFragment.lookupFilter.setBitmap(BitmapFactory.decodeResource(this.filterFragment.getResources(), R.drawable.orton_amatorka));
                // decodeResource returns null when the resource cannot be decoded, and setBitmap
                // then receives that null unchecked. When the try below destroys this filter, this
                // method does nothing with the decoded bitmap.
                this.filterFragment.activity.applyFilter(this.filterFragment.lookupFilter);
                try {
                    if (this.filterFragment.lookupFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.lookupFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e16) {
                    break;
                }
            // Row 17 is the only numbered filter among the stock GPUImage rows, so unlike its
            // neighbours it needs the fragment's Context.
            case 17:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotU = new KerriaFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotU);
                try {
                    if (this.filterFragment.filterSlotU != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotU.destroy();
                        break;
                    }
                    break;
                } catch (Exception e17) {
                    break;
                }
            case 18:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // The no-argument constructor gives the library's default toon settings. Row 22
                // uses the smooth variant, also with defaults.
                this.filterFragment.toonFilter = new GPUImageToonFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.toonFilter);
                try {
                    if (this.filterFragment.toonFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.toonFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e18) {
                    break;
                }
            case 19:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.embossFilter = new GPUImageEmbossFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.embossFilter);
                try {
                    if (this.filterFragment.embossFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.embossFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e19) {
                    break;
                }
            case 20:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Grayscale and sepia at rows 20 and 21 take no arguments either. Only rows 16 and
                // 23 configure their filter before it is applied.
                this.filterFragment.grayscaleFilter = new GPUImageGrayscaleFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.grayscaleFilter);
                try {
                    if (this.filterFragment.grayscaleFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.grayscaleFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e20) {
                    break;
                }
            case 21:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.sepiaFilter = new GPUImageSepiaFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.sepiaFilter);
                try {
                    if (this.filterFragment.sepiaFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.sepiaFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e21) {
                    break;
                }
            case 22:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.smoothToonFilter = new GPUImageSmoothToonFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.smoothToonFilter);
                try {
                    if (this.filterFragment.smoothToonFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.smoothToonFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e22) {
                    break;
                }
            case 23:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Intensity 1.0 gives the full tint. The colour is RGBA in the 0 to 1 range.
                this.filterFragment.monochromeFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                // The colour array is created anew on each tap, so this method shares no array
                // between successive monochrome instances.
                this.filterFragment.activity.applyFilter(this.filterFragment.monochromeFilter);
                try {
                    if (this.filterFragment.monochromeFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.monochromeFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e23) {
                    break;
                }
            case 24:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                // Sobel edge detection and dilation at rows 24 and 25 are built with defaults,
                // like the other unconfigured stock filters.
                this.filterFragment.sobelEdgeFilter = new GPUImageSobelEdgeDetection();
                this.filterFragment.activity.applyFilter(this.filterFragment.sobelEdgeFilter);
                try {
                    if (this.filterFragment.sobelEdgeFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.sobelEdgeFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e24) {
                    break;
                }
            case 25:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.dilationFilter = new GPUImageDilationFilter();
                this.filterFragment.activity.applyFilter(this.filterFragment.dilationFilter);
                try {
                    if (this.filterFragment.dilationFilter != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.dilationFilter.destroy();
                        break;
                    }
                    break;
                } catch (Exception e25) {
                    break;
                }
            // Row 26 is the highest position with a case. A position of 27 or more, or a negative
            // one, builds no filter and calls no updateHoverState, but the timer views above have
            // already been hidden and setSelectedPosition still runs.
            case 26:
                this.filterFragment.filterAdapter.updateHoverState(position, v);
                this.filterFragment.filterSlotQ = new CyanFilter(this.filterFragment.getContext());
                this.filterFragment.activity.applyFilter(this.filterFragment.filterSlotQ);
                try {
                    // As in every case, a match here leaves this CyanFilter alive in both
                    // filterSlotQ and the activity's currentFilter, so the same object is
                    // reachable from two places.
                    if (this.filterFragment.filterSlotQ != this.filterFragment.activity.currentFilter) {
                        this.filterFragment.filterSlotQ.destroy();
                        break;
                    }
                    break;
                } catch (Exception e26) {
                    // This break ends the switch, as it does in every case, and control goes
                    // straight to setSelectedPosition below.
                    break;
                }
        }
        // Runs for every position, including ones with no case, after any case's exception has
        // been swallowed.
        this.filterFragment.filterAdapter.setSelectedPosition(position);
    }
}
