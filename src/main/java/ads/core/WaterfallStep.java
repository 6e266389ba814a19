package ads.core;

import android.content.Context;
import android.text.TextUtils;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs one level per run(). It moves to the next level when every load launched there has reported
 * or timed out, or when nothing was launched. After the last level, onDone runs.
 */
public class WaterfallStep implements Runnable {
    public final WaterfallLoader.LoopState state;
    public final Vector levels;
    public final Runnable onDone;
    public final List candidates;
    public final String contentType;
    public final SessionConfig config;
    public final WaterfallLoader loader;
    public final Context context;
    public final ViewRequest request;
    private boolean launching;

    public WaterfallStep(final WaterfallLoader loader, final WaterfallLoader.LoopState state, final Vector levels, final Runnable onDone, final List candidates, final String contentType, final SessionConfig config, final Context context, final ViewRequest request) {
        this.loader = loader;
        this.state = state;
        this.levels = levels;
        this.onDone = onDone;
        this.candidates = candidates;
        this.contentType = contentType;
        this.config = config;
        this.context = context;
        this.request = request;
    }

    /**
     * Метод инициирует обработку результата выполнения.
     *
     * @param level уровень для обработки
     * @param key Ключ на обработку
     */
    public static void runStep(final WaterfallStep step, final int level, final String key) {
        // Shared entry for TimeoutTask and LoadCallback. Both can report the same token; the
        // second removal changes nothing.
        step.onChildDone(level, key);
    }

    /**
     * Метод принимает результат отрабоки уровня
     * и переходит на следующий этап или проверяет уровень
     *
     * @param level Уровень обработки
     * @param key Ключ обработки
     */
    private void onChildDone(int level, String key) {
        // убираем ключ из обрабатываемых
        state.inFlight.remove(key);
        // Late reports from a level already left must not move the current level.
        if (state.currentLevel != level) {
            // результат относится к другому уровню
            return;
        }
        // The pendingCount check keeps a level that launched nothing from advancing through this
        // path.
        if (!launching && state.pendingCount > 0 && state.inFlight.size() <= 0) {
            // на уровне были запуски и все они завершились
            advanceLevel();
        }
    }

    /**
     * Переход на следующий уровень
     * предварительно обнулеяем значения
     */
    private void advanceLevel() {
        // переходи на уровень выше
        state.currentLevel++;
        // сбрасываем счётчик запусков
        state.pendingCount = 0;
        // очищаем ключи в обработке
        state.inFlight.clear();
        // запускаем следующий уровень
        WaterfallLoader.getHandler().post(this);
    }

    /**
     * Runs on the main handler. advanceLevel re-posts this step instead of calling run(), so the
     * next level starts in a fresh loop turn and not inside a load callback.
     */
    @Override
    public void run() {
        // обрабатываемый уровень
        int currentLevel = state.currentLevel;
        if (currentLevel >= levels.size()) {
            if (null != onDone) {
                // все уровни пройдены
                onDone.run();
            }
            return;
        }

        // определяем уровень обработки
        final List<ConnectionOptions> allUnits = (List<ConnectionOptions>) levels.get(state.currentLevel);
        // фильтруем те элементы которые входят в обработку
        final List<ConnectionOptions> enabledUnits = WaterfallLoader.enabledOnly(allUnits);
        if (enabledUnits.size() <= 0) {
            // на данном уровне задача завершена
            // продолжаем
            advanceLevel();
            return;
        }

        final List<ConnectionOptions> selected = new ArrayList<>();
        // без веса выбираются все прошедшие по шансу, по весу — один
        WaterfallLoader.pickUnweightedOf(enabledUnits, selected, WaterfallLoader.getRandom());
        WaterfallLoader.pickWeightedOf(enabledUnits, selected, WaterfallLoader.getRandom());
        if (selected.size() <= 0) {
            // нет подходящих значений, продолжаем
            advanceLevel();
            return;
        }

        // обновляем счётчики кандидатов из кеша
        WaterfallLoader.scoreAll(loader, candidates);
        // необходимо для проверок
        final int rngMode = WaterfallLoader.totalOf(loader, candidates); //всего по всем уровням
        final int numModes = WaterfallLoader.levelCountOf(loader, candidates, currentLevel); //кол-во на текущем уровне

        //берем вес в соответсвии с уровнем
        final int numNested = WaterfallLoader.belowCountOf(loader, candidates, currentLevel); //количество на предыдущих уровнях


        launching = true;
        for (final ConnectionOptions unit : selected) {
            // indexOf returns the first equal element, so a unit listed twice in a group gets one
            // index.
            final int index = allUnits.indexOf(unit);
            final String token = WaterfallLoader.buildKeyOf(WaterfallLoader.getPlacementId(loader), currentLevel, index, unit);
            final int rngBase = WaterfallLoader.unitCountOf(loader, candidates, unit); //кол-во для этого элемента
            final int rngEnum = WaterfallLoader.atLeastCountOf(loader, candidates, unit.getPoolSize()); //количество с размером не меньше
            final int rngList = WaterfallLoader.aboveCountOf(loader, candidates, unit.getPoolSize()); //количество с большим размером
            // ограничения по типу контента
            final Map<String, Integer> units;
            // Content-type caps: an empty string means no restriction, and a unit whose map lacks
            // contentType is skipped. A negative limit means unlimited; otherwise the unit is
            // skipped once its cached count reaches the limit.
            if (!TextUtils.isEmpty(unit.getContentType())) {
                units = StringUtils.parseCapMap(unit.getContentType());
            } else {
                units = null;
            }
            // проверяем ограничения
            if (null != units && !units.containsKey(contentType)) {
                continue;
            }
            Integer limit;
            if (null != units) {
                limit = units.get(contentType);
            } else {
                limit = null;
            }
            if (null != limit && limit >= 0 && rngBase >= limit) {
                // лимит для этого типа исчерпан
                continue;
            }

            // дополнительные ограничения из словаря
            final Map<String, Integer> limits = StringUtils.parseCapMap(unit.getProxyHost());
            // No proxy-host caps means PER_PLACEMENT_KEY limited by config.getVersion() against
            // the total across all levels.
            if (limits.size() <= 0) {
                limits.put(AdConstants.PER_PLACEMENT_KEY, config.getVersion());
            }
            // Any one check passing, or the bypass key, lets the unit load. Example:
            // {LEVEL_CAP_KEY:2} with 1 cached on this level proceeds. A map with none of these
            // keys blocks it.
            boolean proceed = false;
            if (limits.containsKey(AdConstants.BYPASS_KEY)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.PER_PLACEMENT_KEY, config.getVersion(), rngMode)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.LEVEL_CAP_KEY, 1, numModes)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.BELOW_CAP_KEY, 1, numNested)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.UNIT_CAP_KEY, unit.getMode(), rngBase)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.AT_LEAST_CAP_KEY, 1, rngEnum)) {
                proceed = true;
            }
            if (WaterfallLoader.checkCapsOf(limits, AdConstants.ABOVE_CAP_KEY, 1, rngList)) {
                proceed = true;
            }
            if (!proceed) {
                continue;
            }
            final AdSession seat = WaterfallLoader.getSettings(loader).dispatch(unit.getLabel(), unit.getRegion(), unit.getToken(), unit.getUserId());
            if (null == seat) {
                continue;
            }
            final long cooldownMillis = WaterfallLoader.cooldownOf(loader, unit.getLabel());
            // NetworkAd sessions are cached as soon as they are dispatched. Other sessions are
            // cached only when LoadCallback.onError receives them.
            if (seat instanceof NetworkAd) {
                WaterfallLoader.getCache(loader).add(token, seat, cooldownMillis);
            }
            // Registered before showAd, so a callback arriving during showAd still finds its token
            // in flight.
            ++state.pendingCount;
            state.inFlight.put(token, 1);
            final TimeoutTask timeout = new TimeoutTask(this, currentLevel, token);
            final LoadCallback listener = new LoadCallback(this, timeout, currentLevel, token, cooldownMillis);
            // A fresh request for this placement that keeps only the caller's container.
            final ViewRequest viewRequest = new ViewRequest.Builder(context, WaterfallLoader.getPlacementId(loader)).setContainer((null != request) ? request.getContainer() : null).build();
            // Argument order: contentType goes in as adId, currentLevel as bannerHeight and index
            // as bannerWidth.
            seat.showAd(context, viewRequest, WaterfallLoader.buildExtrasOf(loader, contentType, unit, currentLevel, index), listener);
            // Every launch gets a timeout of at least 1000 ms, so the level advances even if the
            // session never calls back.
            WaterfallLoader.getHandler().postDelayed(timeout, Math.max(1000L, unit.getTimeoutMillis()));
        }
        launching = false;
        if (state.pendingCount <= 0 || state.inFlight.size() <= 0) {
            // ничего не запущено или всё уже завершилось, переходим дальше
            advanceLevel();
        }
    }
}
