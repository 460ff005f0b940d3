package viewcapture;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the window manager's list of root views and their parameters by reflection.
 */
public final class WindowManagerReflector {
    public static final class ReflectionException extends Exception {
        public ReflectionException(Throwable cause) {
            super(cause);
        }
    }

    public Object getFieldValue(String fieldName, Object target) throws ReflectionException {
        try {
            // Walks up the class chain, as the field may be declared on a superclass; the nearest
            // declaration wins.
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Field field = type.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    // setAccessible lets private fields be read; if it throws, the exception is
                    // wrapped like the rest.
                    return field.get(target);
                } catch (NoSuchFieldException ignored) {
                }
            }
            // Thrown inside the try, so a missing field also arrives as a ReflectionException.
            throw new NoSuchFieldException(fieldName);
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * The shown root views of the window manager global, in window order, as a mutable list.
     */
    public List<RootViewInfo> getRootViews(Object windowManagerGlobal) throws ReflectionException {
        List<?> views = (List<?>) getFieldValue("mViews", windowManagerGlobal);
        List<?> params = (List<?>) getFieldValue("mParams", windowManagerGlobal);
        List<RootViewInfo> result = new ArrayList<>();
        // The two lists are walked in step; if their lengths differ, the extra entries are
        // skipped.
        for (int i = 0; i < views.size() && i < params.size(); i++) {
            View view = (View) views.get(i);
            // Hidden or zero-sized views are left out, so no empty window reaches the drawing.
            if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            result.add(new RootViewInfo(bounds, (WindowManager.LayoutParams) params.get(i), view));
        }
        return result;
    }
}
