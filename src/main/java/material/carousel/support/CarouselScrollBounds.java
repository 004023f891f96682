package material.carousel.support;

import com.google.android.gms.internal.ads.d01;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScrollBounds extends d01 {
	public final int kind;
	public final CarouselLayoutManager layoutManager;
	
	public CarouselScrollBounds(CarouselLayoutManager layoutManager, int mode) {
		// The first base argument is 0 only for mode 1 and 1 for every other mode, e.g. mode 0
		// passes (1, 2).
		super(mode == 1 ? 0 : 1, 2);
		this.kind = mode;
		this.layoutManager = layoutManager;
	}

	@Override
	public int a() {
		switch (kind) {
			case 0:
				return layoutManager.o;
			default:
				return layoutManager.o - layoutManager.H();
		}
		
	}

	@Override
	public int b() {
		switch (kind) {
			case 0:
				return layoutManager.I();
			default:
				return 0;
		}
	}

	@Override
	public int c() {
		switch (kind) {
			case 0:
				return layoutManager.n - layoutManager.J();
			default:
				return layoutManager.n;	
		}
	}

	@Override
	public int d() {
		switch (kind) {
			case 0:
				return 0;
			default:
				// Returns n only while H0() is true, and 0 otherwise.
				return this.layoutManager.H0() ? layoutManager.n : 0;
		}
	}

	@Override
	public int e() {
		switch (kind) {
			case 0:
				return 0;
			default:
				return this.layoutManager.K();
		}
	}
}
