package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemFilters {

    private static class PredicateFilter implements ItemOperator {

        private ItemPredicate predicate;

        @Override
        @NonNull
        public List<Size2> process(@NonNull List<Size2> items) {
            List<Size2> filter = new ArrayList<Size2>();
            for (Size2 item : items) {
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

    private static class FirstNonEmptyFilter implements ItemOperator {
        private ItemOperator[] filters;

        @Override
        @NonNull
        public List<Size2> process(@NonNull List<Size2> items) {
            List<Size2> newList = null;
            for (ItemOperator filter : filters) {
                newList = filter.process(items);
                if (!newList.isEmpty()) {
                    break;
                }
            }
            return newList == null ? new ArrayList<Size2>() : newList;
        }

        private FirstNonEmptyFilter(@NonNull ItemOperator... filters) {
            this.filters = filters;
        }
    }

    private static class SequenceFilter implements ItemOperator {
        private ItemOperator[] filters;

        @Override
        @NonNull
        public List<Size2> process(@NonNull List<Size2> items) {
            List<Size2> tmp = items;
            for (ItemOperator filter : filters) {
                tmp = filter.process(tmp);
            }
            return tmp;
        }

        private SequenceFilter(@NonNull ItemOperator... filters) {
            this.filters = filters;
        }
    }

    public interface ItemPredicate {
        boolean test(@NonNull Size2 item);
    }

    @NonNull
    public static ItemOperator firstNonEmpty(ItemOperator... filters) {
        return new FirstNonEmptyFilter(filters);
    }

    @NonNull
    public static ItemOperator filter(@NonNull ItemPredicate predicate) {
        return new PredicateFilter(predicate);
    }

    @NonNull
    public static ItemOperator atMostA(int a) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.width() <= a;
            }
        });
    }

    @NonNull
    public static ItemOperator atLeastA(int a) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.width() >= a;
            }
        });
    }

    @NonNull
    public static ItemOperator atMostB(int b) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.height() <= b;
            }
        });
    }

    @NonNull
    public static ItemOperator atLeastB(int b) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.height() >= b;
            }
        });
    }

    @NonNull
    public static ItemOperator productAtMost(int product) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.height() * item.width() <= product;
            }
        });
    }

    @NonNull
    public static ItemOperator productAtLeast(int product) {
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                return item.height() * item.width() >= product;
            }
        });
    }

    @NonNull
    public static ItemOperator withinTolerance(PreviewSize target, final float tolerance) {
        final float ratio = target.getRatio();
        return ItemFilters.filter(new ItemPredicate() {
            @Override
            public boolean test(@NonNull Size2 item) {
                float testedRatio = PreviewSize.of(item.width(), item.height()).getRatio();
                return testedRatio >= (ratio - tolerance) && testedRatio <= (ratio + tolerance);
            }
        });
    }

    @NonNull
    public static ItemOperator chain(ItemOperator... filters) {
        return new SequenceFilter(filters);
    }

    @NonNull
    public static ItemOperator sortDescending() {
        return new ItemOperator() {
            @Override
            @NonNull
            public List<Size2> process(@NonNull List<Size2> items) {
                Collections.sort(items);
                Collections.reverse(items);
                return items;
            }
        };
    }

    @NonNull
    public static ItemOperator sortAscending() {
        return new ItemOperator() {
            @Override
            @NonNull
            public List<Size2> process(@NonNull List<Size2> items) {
                Collections.sort(items);
                return items;
            }
        };
    }
}
