/*
 * Builds camera size selectors out of small parts. These are predicate filters on width, height,
 * area and aspect ratio, a chain that feeds each selector's output into the next, a fallback that
 * takes the first selector giving a non-empty result, and two in-place sorts. Callers nest these
 * factories and pass the combined SizeSelector wherever one is expected.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemFilters {

    private static class PredicateFilter implements SizeSelector {

        private ItemPredicate predicate;

        @Override
        @NonNull
        public List<Size> select(@NonNull List<Size> items) {
            // Matches are copied into a new list in input order, so the caller's list is left as
            // it was.
            List<Size> filter = new ArrayList<Size>();
            for (Size item : items) {
                if (predicate.test(item)) {
                    filter.add(item);
                }
            }
            return filter;
        }

        private PredicateFilter(@NonNull ItemPredicate predicate) {
            this.predicate = predicate;
        }
    }

    private static class FirstNonEmptyFilter implements SizeSelector {
        private SizeSelector[] filters;

        @Override
        @NonNull
        public List<Size> select(@NonNull List<Size> items) {
            List<Size> newList = null;
            // Each candidate filter sees the original items, not the previous filter's output. If
            // every result is empty, the last empty list is returned; with no filters at all, a
            // new empty list is returned.
            for (SizeSelector filter : filters) {
                newList = filter.select(items);
                if (!newList.isEmpty()) {
                    break;
                }
            }
            return newList == null ? new ArrayList<Size>() : newList;
        }

        private FirstNonEmptyFilter(@NonNull SizeSelector... filters) {
            this.filters = filters;
        }
    }

    private static class SequenceFilter implements SizeSelector {
        private SizeSelector[] filters;

        @Override
        @NonNull
        public List<Size> select(@NonNull List<Size> items) {
            List<Size> tmp = items;
            // Each filter receives the previous one's output; with no filters, the input list
            // itself is returned.
            for (SizeSelector filter : filters) {
                tmp = filter.select(tmp);
            }
            return tmp;
        }

        private SequenceFilter(@NonNull SizeSelector... filters) {
            this.filters = filters;
        }
    }

    public interface ItemPredicate {
        boolean test(@NonNull Size item);
    }

    @NonNull
    public static SizeSelector firstNonEmpty(SizeSelector... filters) {
        return new FirstNonEmptyFilter(filters);
    }

    @NonNull
    public static SizeSelector filter(@NonNull ItemPredicate predicate) {
        return new PredicateFilter(predicate);
    }

    /**
     * A is compared with the width and B, below, with the height, and every bound is inclusive.
     * Example: atMostA(1280) keeps 1280x720 and drops 1920x1080.
     */
    @NonNull
    public static SizeSelector atMostA(int a) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getWidth() <= a;
            }
        });
    }

    @NonNull
    public static SizeSelector atLeastA(int a) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getWidth() >= a;
            }
        });
    }

    @NonNull
    public static SizeSelector atMostB(int b) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getHeight() <= b;
            }
        });
    }

    @NonNull
    public static SizeSelector atLeastB(int b) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getHeight() >= b;
            }
        });
    }

    /**
     * Area is computed in int, so very large sizes overflow. For example, 50000x50000 wraps to
     * -1794967296 and would pass productAtMost. A normal size such as 1920x1080 gives 2073600.
     */
    @NonNull
    public static SizeSelector productAtMost(int product) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getHeight() * item.getWidth() <= product;
            }
        });
    }

    @NonNull
    public static SizeSelector productAtLeast(int product) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                return item.getHeight() * item.getWidth() >= product;
            }
        });
    }

    /**
     * Keeps sizes whose width/height ratio lies in the inclusive band target ± tolerance. Example:
     * 16:9 is about 1.778, so with tolerance 0.1 the band runs from about 1.678 to 1.878.
     * 1920x1080 passes, and 1440x1080, at 1.333, fails.
     */
    @NonNull
    public static SizeSelector withinTolerance(AspectRatio target, final float tolerance) {
        final float ratio = target.toFloat();
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size item) {
                float testedRatio = AspectRatio.of(item.getWidth(), item.getHeight()).toFloat();
                return testedRatio >= (ratio - tolerance) && testedRatio <= (ratio + tolerance);
            }
        });
    }

    @NonNull
    public static SizeSelector chain(SizeSelector... filters) {
        return new SequenceFilter(filters);
    }

    /**
     * Sorts and reverses the very list it is given and returns that list, largest first by Size's
     * natural ordering. Applied directly, it reorders the caller's list, and an unmodifiable list
     * makes Collections.sort throw UnsupportedOperationException.
     */
    @NonNull
    public static SizeSelector sortDescending() {
        return new SizeSelector() {
            @Override
            @NonNull
            public List<Size> select(@NonNull List<Size> items) {
                Collections.sort(items);
                Collections.reverse(items);
                return items;
            }
        };
    }

    /**
     * Same in-place behaviour as sortDescending, but smallest first.
     */
    @NonNull
    public static SizeSelector sortAscending() {
        return new SizeSelector() {
            @Override
            @NonNull
            public List<Size> select(@NonNull List<Size> items) {
                Collections.sort(items);
                return items;
            }
        };
    }
}
